/*
 * Contract for a component that sends heartbeat requests after init and reports its polling
 * interval.
 */
package via.rider.features.heartbeat

import via.rider.frontend.entity.ride.RideStatus

interface HeartBeatPoller {
    /**
     * Initialize the poller
     */
    fun init()

    /**
     * By default a request is high priority only when proposalId is positive; null or zero gives
     * false.
     */
    suspend fun sendHeartBeatRequest(
        proposalId: Long?,
        isHighPriorityRequest: Boolean = (proposalId ?: 0L) > 0L,
    )

    fun getIntervalMillis(): Long

    @Deprecated("")
    fun isStateChanged(
        enter: RideStatus? = null,
        exit: RideStatus? = null,
    ): Boolean
}
