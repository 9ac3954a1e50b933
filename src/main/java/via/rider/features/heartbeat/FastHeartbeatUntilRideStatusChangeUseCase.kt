package via.rider.features.heartbeat

/**
 * Marks the current heartbeat info for fast polling. The poller stays fast until the next response
 * carries a different ride or intermodal status.
 */
class FastHeartbeatUntilRideStatusChangeUseCase(
    private val heartBeatFastRequester: HeartBeatFastRequester,
) {
    fun start() {
        heartBeatFastRequester.requestFastHeartBeat()
    }
}
