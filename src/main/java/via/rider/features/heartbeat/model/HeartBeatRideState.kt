package via.rider.features.heartbeat.model

import via.rider.frontend.entity.ride.RideStatus

/**
 * Snapshot of the ride and intermodal statuses taken when a fast heartbeat was requested. While it
 * is set, the poller keeps polling fast until one of the statuses moves away from it.
 */
data class HeartBeatRideState(
    val status: RideStatus?,
    val interModalRideStatus: RideStatus?,
)
