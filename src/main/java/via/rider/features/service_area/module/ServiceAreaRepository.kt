/*
 * Bundles the eight collaborators passed to create. Seven of them are public properties that
 * callers use directly. The city service area use case stays private and is reached only through
 * getCityServiceArea. findOriginPolygons chains that lookup into the nearest-polygon finder, and
 * getPolygonByLocation forwards straight to its use case. The constructor is internal, so the
 * companion's create is how other code in the module builds one.
 */
package via.rider.features.service_area.module

import via.rider.features.city.CachedCityStore
import via.rider.features.map.main.MainMapManager
import via.rider.features.polygons.GeoPoint
import via.rider.features.polygons.NearestPolygonFinder
import via.rider.features.polygons.Polygon
import via.rider.features.polygons.PolygonSelector
import via.rider.features.service_area.model.CityServiceArea
import via.rider.features.service_area.model.ServicePolygon
import via.rider.features.service_area.usecase.GetCityServiceAreaUseCase
import via.rider.features.service_area.usecase.GetPolygonByLocationUseCase
import via.rider.features.service_area.viewmodel.PolygonsUpdateDelegate
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider

/**
 * Gathers what the service area code reads at app start: the city, its service area, the polygon
 * finders and the location sources. Built once by AppStartServices.initServiceAreaModules.
 */
class ServiceAreaRepository internal constructor(
    val polygonsUpdateDelegate: PolygonsUpdateDelegate,
    val cityRepository: CachedCityStore,
    val getPolygonByLocationUseCase: GetPolygonByLocationUseCase,
    private val cityLocalRepository: GetCityServiceAreaUseCase,
    val polygonsAreaLocalRepository: NearestPolygonFinder,
    val polygonsAreaNetworkRepository: PolygonSelector,
    val locationRepository: UserLocationSelectionProvider,
    val priceEstimatorRepository: MainMapManager,
) {

    /** The service area of the current city; null when neither network nor cache has one. */
    suspend fun getCityServiceArea(): CityServiceArea? = cityLocalRepository()

    /** The polygons of the current city that hold the origin; empty when there is no service area. */
    suspend fun findOriginPolygons(origin: GeoPoint): List<Polygon> {
        // A missing service area ends the search with an empty list before the finder is called,
        // so the finder only ever receives a non-null area.
        val serviceArea = getCityServiceArea() ?: return emptyList()
        // Each call suspends for a fresh service area lookup; this class keeps nothing between
        // calls.
        return polygonsAreaLocalRepository.findNearestPolygons(origin, serviceArea)
    }

    /**
     * Unlike the two methods above, this neither suspends nor reads the city service area; the
     * answer depends only on the use case.
     */
    fun getPolygonByLocation(point: GeoPoint, includeManualSelection: Boolean): ServicePolygon? =
        getPolygonByLocationUseCase(point, includeManualSelection)

    companion object {
        // @JvmStatic lets Java callers in the module write ServiceAreaRepository.create(...)
        // without Companion; each argument maps by name onto the constructor parameter of the same
        // name.
        @JvmStatic
        internal fun create(
            polygonsUpdateDelegate: PolygonsUpdateDelegate,
            cityRepository: CachedCityStore,
            getPolygonByLocationUseCase: GetPolygonByLocationUseCase,
            cityLocalRepository: GetCityServiceAreaUseCase,
            polygonsAreaLocalRepository: NearestPolygonFinder,
            polygonsAreaNetworkRepository: PolygonSelector,
            locationRepository: UserLocationSelectionProvider,
            priceEstimatorRepository: MainMapManager,
        ): ServiceAreaRepository = ServiceAreaRepository(
            polygonsUpdateDelegate = polygonsUpdateDelegate,
            cityRepository = cityRepository,
            getPolygonByLocationUseCase = getPolygonByLocationUseCase,
            cityLocalRepository = cityLocalRepository,
            polygonsAreaLocalRepository = polygonsAreaLocalRepository,
            polygonsAreaNetworkRepository = polygonsAreaNetworkRepository,
            locationRepository = locationRepository,
            priceEstimatorRepository = priceEstimatorRepository,
        )
    }
}
