/*
 * Watches the user's origin and asks FetchTimeslotMethodsAtLocationUseCase to fetch whenever the
 * origin lands in a different set of nearest service-area polygons or the sub-service flow emits.
 * Each non-null origin is paired with its polygon ids, and consecutive repeats of the same id list
 * are dropped. The latest surviving origin is then combined with the sub-service value. invoke
 * suspends while collecting, so the calling coroutine's scope decides how long observation lasts.
 */
package via.rider.features.timeslots.usecase

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import via.rider.features.polygons.NearestPolygonFinder
import via.rider.features.service_area.usecase.GetCityServiceAreaUseCase
import via.rider.features.subservices.repository.SubServiceRepository
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider

/**
 * Observes changes to the user's origin selection and fetches timeslot methods
 * for the selected location. This is used to populate Home launch chips based on the origin.
 */
class UpdateTimeslotMethodsOnOriginSelectUseCase(
    private val getCityServiceAreaUseCase: GetCityServiceAreaUseCase,
    private val getOriginPolygonsUseCase: NearestPolygonFinder,
    private val originDestinationUserSelectionRepository: UserLocationSelectionProvider,
    private val subServiceRepository: SubServiceRepository,
    private val fetchTimeslotMethodsAtLocationUseCase: FetchTimeslotMethodsAtLocationUseCase,
) {
    /**
     * combine waits until both flows have emitted once. After that, a new value from either flow
     * re-runs the fetch with the latest origin, and the sub-service value itself is ignored.
     */
    suspend operator fun invoke() {
        // For example, origins A and then B that both resolve to polygon ids [3, 7] give one
        // fetch, for A. A later origin resolving to [3] fetches again.
        originDestinationUserSelectionRepository.originLocationFlow
            .filterNotNull()
            .map { Pair(it, getOriginPolygonIdsForLocation(it)) }
            // Only react when the origin falls into a different set of polygons
            .distinctUntilChangedBy { (_, polygonIds) -> polygonIds }
            .map { (location, _) -> location }
            .combine(subServiceRepository.subServiceFlow(), ::Pair)
            .collect { (location, _) ->
                fetchTimeslotMethodsAtLocationUseCase.fetchTimeslotMethodsAtLocation(
                    queryLocation = location,
                )
            }
    }

    /**
     * Returns an empty list when no city service area is available. Consecutive such origins
     * therefore compare equal, and only the first of the run triggers a fetch.
     */
    private suspend fun getOriginPolygonIdsForLocation(originLocation: ViaLatLng): List<Int> {
        return getCityServiceAreaUseCase.invoke()?.let {
            getOriginPolygonsUseCase.findNearestPolygons(
                originLocation.getPolygonStyleLatLng(),
                it,
            )
        }.orEmpty().map { it.id }
    }
}
