package via.rider.features.fixed_route_realtime.domain

import via.rider.features.fixed_route_realtime.data.model.FixedRouteLiveTrip
import via.rider.features.fixed_route_realtime.data.model.FixedRouteTarget

/**
 * What live fixed-route polling currently knows: the legs being followed and the trips of the
 * latest polls (merged with the earlier ones). Both are empty while nothing is polled.
 */
data class FixedRouteRealTimeData(
    val targets: List<FixedRouteTarget> = emptyList(),
    val liveTrips: List<FixedRouteLiveTrip> = emptyList(),
) {
    /** The trip ids of all followed legs. */
    val trackedTripIds: Set<String>
        get() = targets.flatMapTo(mutableSetOf()) { it.tripIds }

    companion object {
        val EMPTY = FixedRouteRealTimeData()
    }
}
