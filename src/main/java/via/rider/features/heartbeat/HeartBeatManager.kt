package via.rider.features.heartbeat

import via.rider.frontend.entity.ride.RideStatus

/** The heartbeat poller as the trip screens see it: it also answers the current ride status. */
interface HeartBeatManager : HeartBeatPoller {
    fun isInRideStatus(status: RideStatus): Boolean
}
