package via.rider.features.service_area.usecase

import via.rider.features.city.CityManager
import via.rider.features.service_area.mapper.PolygonsFromServiceAreaMapper
import via.rider.features.service_area.mapper.ServiceAreaNetworkMapper
import via.rider.features.service_area.model.CityServiceArea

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
        return polygons?.let {
            CityServiceArea(
                polygons = polygonsFromServiceAreaMapper(it)[cityManager.getCityId()].orEmpty(),
                isMultiOriginAllowed = it.settings?.isUseMultipleOriginPolygons == true,
            )
        }
    }

}
