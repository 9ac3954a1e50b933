package via.rider.features.service_area.usecase

import via.rider.features.city.CityManager
import via.rider.features.service_area.mapper.PolygonsFromServiceAreaMapper
import via.rider.features.service_area.mapper.ServiceAreaNetworkMapper
import via.rider.features.service_area.model.CityServiceArea
import via.rider.features.service_area.module.ServiceAreaViewModelProvider

// This use case is responsible for getting the current city service area from the service area response.
class GetCityServiceAreaUseCase(
    private val getPolygonsUseCase: GetPolygonsUseCase,
    private val serviceAreaNetworkMapper: ServiceAreaNetworkMapper,
    private val polygonsFromServiceAreaMapper: PolygonsFromServiceAreaMapper,
    private val cityManager: CityManager,
) {

    /**
     * Returns null only when neither the network nor the recent cache yields a response. Otherwise
     * the area may still hold no polygons.
     */
    suspend operator fun invoke(): CityServiceArea? {
        val polygons = getPolygonsUseCase.getFromNetworkOrRecentCache(forceNetwork = false)
            ?.let(serviceAreaNetworkMapper())
            // The area loaded is what the polygon lookups of the process (PolygonsUpdateDelegate) then see.
            ?.also { ServiceAreaViewModelProvider.createPolygonsUpdateDelegate().run { updatePolygons(it.polygons); updateServiceArea(it) } }
        return polygons?.let {
            CityServiceArea(
                polygons = polygonsFromServiceAreaMapper(it)[cityManager.getCityId()].orEmpty(),
                isMultiOriginAllowed = it.settings?.isUseMultipleOriginPolygons == true,
            )
        }
    }

}
