package via.rider.features.fixed_route_realtime.data.model

/**
 * A polled trip with what the app derived from it: when to poll it next and whether its vehicle
 * position is stale (and for how many minutes).
 */
data class FixedRouteLiveTrip(
    val trip: FixedRouteTrip,
    val nextPollTs: Long?,
    val isVehicleLocationStale: Boolean = false,
    val staleMinutes: Int = 0,
)
