/*
 * Keeps the origin and destination classified against the city service area whenever either
 * location changes. invoke combines the two location flows from LocationSelectionManager and, for
 * each pair, resolves the origin and then the destination, writing each result back through the
 * manager's setters. Each location gets two checks: whether it is in zone given the other point,
 * and whether it is in zone on its own. A location with no stored resolution gets a new one built
 * from its polygon; an existing one only has isInZone replaced.
 */
package via.rider.viewmodel.mapactivity

import kotlinx.coroutines.flow.combine
import via.rider.features.polygons.NearestPolygonFinder
import via.rider.features.polygons.PolygonSelector
import via.rider.features.service_area.toGeoPoint
import via.rider.features.service_area.usecase.GetCityServiceAreaUseCase
import via.rider.features.service_area.usecase.GetPolygonByLocationUseCase
import via.rider.features.service_area.usecase.IsRoutePermittedUseCase
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.infra.logging.ViaLogger
import via.rider.viewmodel.mapactivity.entities.LocationResolution
import via.rider.viewmodel.mapactivity.entities.LocationResolution.LocationResolved
import via.rider.viewmodel.mapactivity.entities.LocationResolution.PendingManualAddressSelection
import via.rider.viewmodel.mapactivity.entities.OriginSelection
import via.rider.viewmodel.mapactivity.entities.ResolvedPolygonSelection.ResolvedManualSelectionPolygon
import via.rider.viewmodel.mapactivity.entities.ResolvedPolygonSelection.ResolvedPolygon

class ResolveOriginDestinationLocationUseCase(
    private val originDestinationUserSelectionRepository: LocationSelectionManager,
    private val getPolygonByLocationUseCase: GetPolygonByLocationUseCase,
    private val getCityServiceAreaUseCase: GetCityServiceAreaUseCase,
    private val getOriginPolygonsUseCase: NearestPolygonFinder,
    private val getDestinationPolygonsUseCase: PolygonSelector,
    private val isRoutePermittedUseCase: IsRoutePermittedUseCase,
) {

    companion object {
        /**
         * One logger shared by all instances; the info lines record which zone check branch was
         * taken.
         */
        private val logger = ViaLogger.getLogger(ResolveOriginDestinationLocationUseCase::class.java)
    }

    /**
     * Suspends for as long as the combined flow is collected. combine emits only after both flows
     * have emitted once, then on each change to either. Each pair is handled inside collect before
     * the next pair is taken.
     */
    suspend fun invoke() {
        combine(
            originDestinationUserSelectionRepository.originLocationFlow,
            originDestinationUserSelectionRepository.destinationLocationFlow
        ) { origin, destination -> origin to destination }
            .collect { (origin, destination) -> resolveLocations(origin, destination) }
    }

    // Resolve origin address and destination address
    private suspend fun resolveLocations(origin: ViaLatLng?, destination: ViaLatLng?) {
        // Origin goes first, but neither step reads the other's result; both work from the same
        // pair.
        resolveOriginLocation(origin, destination)
        resolveDestinationLocation(origin, destination)
    }

    private suspend fun resolveOriginLocation(origin: ViaLatLng?, destination: ViaLatLng?) {
        // With no origin, nothing is written and any stored origin resolution stays as it was.
        if (origin == null) {
            return
        }

        val currentSelection = originDestinationUserSelectionRepository.originSelection
        // The two flags can differ. For example, an origin inside the area with a destination
        // whose route is not permitted gives false here but can give true on the next line.
        val isInZoneWithLimits = isOriginInZone(origin, destination)
        val isInZoneInIsolation = isOriginInZoneInIsolationFromOtherLocation(origin)
        val newSelection = updateSelection(
            currentSelection = currentSelection,
            isInZoneWithLimits = isInZoneWithLimits,
            isInZoneInIsolation = isInZoneInIsolation,
            latLng = origin
        )

        originDestinationUserSelectionRepository.setOriginResolvedLocation(
            latLng = origin,
            locationResolution = newSelection,
        )
    }

    private suspend fun isOriginInZone(
        origin: ViaLatLng,
        destination: ViaLatLng?
    ): Boolean {
        // Without a destination this is the same check as the isolated one, so both flags come out
        // equal.
        if (destination == null) {
            return isOriginInZoneInIsolationFromOtherLocation(origin)
        }
        logger.info("check origin in zone. apply destination restriction")
        return isRoutePermittedUseCase.isRoutePermitted(origin, destination)
    }

    private suspend fun isOriginInZoneInIsolationFromOtherLocation(origin: ViaLatLng): Boolean {
        logger.info("check origin in zone. no destination restriction")

        // If no city service area is available, orEmpty turns the null into an empty list and the
        // origin counts as out of zone.
        val allowed = getCityServiceAreaUseCase()?.let {
            getOriginPolygonsUseCase.findNearestPolygons(
                origin = origin.polygonStyleLatLng,
                cityServiceArea = it
            )
        }.orEmpty()

        return allowed.isNotEmpty()
    }

    private suspend fun resolveDestinationLocation(origin: ViaLatLng?, destination: ViaLatLng?) {
        if (destination == null) {
            return
        }

        val currentSelection = originDestinationUserSelectionRepository.destinationSelection
        val isInZoneWithLimits = isDestinationInZone(origin, destination)
        val isInZoneInIsolation = isDestinationInZoneInIsolationFromOtherLocation(destination)
        val newSelection = updateSelection(
            currentSelection = currentSelection,
            isInZoneWithLimits = isInZoneWithLimits,
            isInZoneInIsolation = isInZoneInIsolation,
            latLng = destination
        )

        originDestinationUserSelectionRepository.setDestinationResolvedLocation(
            latLng = destination,
            locationResolution = newSelection
        )
    }

    private suspend fun isDestinationInZone(
        origin: ViaLatLng?,
        destination: ViaLatLng
    ): Boolean {
        // Mirrors isOriginInZone: the route check applies only when the other end exists.
        if (origin == null) {
            return isDestinationInZoneInIsolationFromOtherLocation(destination)
        }
        logger.info("check destination in zone. apply origin restriction")
        return isRoutePermittedUseCase.isRoutePermitted(origin = origin, destination = destination)
    }

    private suspend fun isDestinationInZoneInIsolationFromOtherLocation(destination: ViaLatLng?): Boolean {
        logger.info("check destination in zone. no origin restriction")
        // The area's own polygons are passed as both the origin set and the candidate set, so the
        // destination is judged with no origin constraint. A null area again yields an empty list
        // and false.
        val allowedPolygons = getCityServiceAreaUseCase()?.let { cityServiceArea ->
            getDestinationPolygonsUseCase.findAllowedPolygons(
                originPolygons = cityServiceArea.polygons,
                allPolygons = cityServiceArea.polygons,
                destination = destination?.polygonStyleLatLng,
            )
        }.orEmpty()

        return allowedPolygons.isNotEmpty()
    }

    private fun updateSelection(
        currentSelection: OriginSelection?,
        isInZoneWithLimits: Boolean,
        isInZoneInIsolation: Boolean,
        latLng: ViaLatLng
    ): LocationResolution {
        // A new resolution is built only when there is no selection or it has no resolution. This
        // is the only place the isolation flag is stored.
        val existingResolution = currentSelection?.resolution ?: return buildSelection(
            latLng = latLng,
            isInZoneInIsolation = isInZoneInIsolation,
            isInZone = isInZoneWithLimits
        )

        // The when has no else branch. Both cases keep the stored polygon and isolation flag and
        // replace only isInZone with the result of the check against the other location.
        return when (existingResolution) {
            is LocationResolved -> existingResolution.copy(isInZone = isInZoneWithLimits)
            is PendingManualAddressSelection -> existingResolution.copy(isInZone = isInZoneWithLimits)
        }
    }

    private fun buildSelection(
        latLng: ViaLatLng,
        isInZoneInIsolation: Boolean,
        isInZone: Boolean,
    ): LocationResolution {
        val polygon = getPolygonByLocationUseCase(latLng.toGeoPoint(), true)
        // A polygon marked for manual whitelist selection leads to a pending manual address
        // choice. Any other polygon, or none at all, produces LocationResolved, and in that case
        // ResolvedPolygon receives the possibly null polygon.
        return if (polygon != null && polygon.isManualWhitelistSelection) {
            PendingManualAddressSelection(
                isInZone = isInZone,
                isInZoneInIsolationFromOtherLocation = isInZoneInIsolation,
                resolvedPolygon = ResolvedManualSelectionPolygon(polygon)
            )
        } else {
            LocationResolved(
                isInZone = isInZone,
                isInZoneInIsolationFromOtherLocation = isInZoneInIsolation,
                resolvedPolygon = ResolvedPolygon(polygon)
            )
        }
    }
}
