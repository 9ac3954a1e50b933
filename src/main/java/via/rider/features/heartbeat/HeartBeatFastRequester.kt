/*
 * Marks the shared heartbeat info as wanting a fast heartbeat by rebuilding its ride state from
 * the current ride and intermodal statuses. The change goes through the repository's
 * updateHeartBeatInfo, so collectors of that flow see the new state.
 */
package via.rider.features.heartbeat

import via.rider.features.heartbeat.model.HeartBeatRideState
import via.rider.features.heartbeat.model.HeartbeatInfo
import via.rider.infra.logging.ViaLogger

/**
 * This class define the HeartBeat request-er
 */
class HeartBeatFastRequester(
    private val heartbeatInfoRepository: HeartBeatInfoRepository,
) {
    /**
     * Request a fast HeartBeat
     *
     * @log a fast HeartBeat is requested
     */
    fun requestFastHeartBeat() {
        heartbeatInfoRepository.updateHeartBeatInfo { heartbeatInfo -> heartbeatInfo.withFastRequest() }
    }

    /**
     * Both statuses come from the info passed into the update, so they match that value; the
     * intermodal status is null when interModalData is null.
     */
    private fun HeartbeatInfo.withFastRequest(): HeartbeatInfo {
        val status = rideStatus
        val interModalStatus = interModalData?.rideStatus
        LOGGER.info("request fast heartbeat in status: $status; intermodal status: $interModalStatus")
        return copy(
            rideState =
                HeartBeatRideState(
                    status = status,
                    interModalRideStatus = interModalStatus,
                ),
        )
    }

    companion object {
        private val LOGGER = ViaLogger.getLogger(HeartBeatFastRequester::class.java)
    }
}
