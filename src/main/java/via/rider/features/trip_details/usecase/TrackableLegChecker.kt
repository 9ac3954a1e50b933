package via.rider.features.trip_details.usecase

import via.rider.features.intermodal.model.MultiLegTypeProvider
import via.rider.features.intermodal.model.filterTransportLegs
import via.rider.features.intermodal.model.filterViaLegs
import via.rider.features.trip_details.model.TripLeg
import via.rider.frontend.entity.directions.RouteLeg
import via.rider.frontend.entity.ride.recurring.LegPreview

/**
 * Checks if a trip contains any legs that can be tracked on the map.
 *
 * - If ANY Via leg exists → no leg is trackable
 * - Otherwise at least one transport leg must be trackable
 */
class TrackableLegChecker {

    /**
     * @param legs list of trip legs
     * @return true if there is no Via leg and at least one transport leg is trackable
     */
    operator fun invoke(legs: List<MultiLegTypeProvider>?): Boolean {
        // A null list is treated as an empty trip, which returns false.
        val safeLegs = legs ?: emptyList()

        val hasViaLeg = safeLegs.filterViaLegs().isNotEmpty()
        // A single Via leg rules out the whole trip, even when some transport legs are trackable.
        if (hasViaLeg) return false

        val transportLegs = safeLegs.filterTransportLegs()
        // Both a null and an empty result mean there is nothing to track.
        if (transportLegs == null || transportLegs.isEmpty()) return false

        // At least one trackable transport leg
        return transportLegs.any { isLegTrackable(it) }
    }

    /**
     * Leg types other than these three are never trackable.
     */
    private fun isLegTrackable(leg: MultiLegTypeProvider): Boolean {
        return when (leg) {
            is RouteLeg -> leg.isTrackable()
            is LegPreview -> leg.isTrackable()
            is TripLeg -> leg.isTrackable()
            else -> false
        }
    }
}
