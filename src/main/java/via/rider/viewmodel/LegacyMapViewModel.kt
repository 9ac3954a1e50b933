package via.rider.viewmodel

import androidx.lifecycle.ViewModel
import via.rider.RiderRepositoryEntryPoint
import via.rider.features.heartbeat.HeartBeatFastRequester
import via.rider.infra.logging.ViaLogger
import via.rider.infra.model.RequestFailureInvestigation

/**
 * The older map screen's view model, still used for a few one-off requests: asking for an early
 * heartbeat and recording a failed request.
 */
class LegacyMapViewModel : ViewModel() {

    private val heartBeatFastRequester by lazy {
        HeartBeatFastRequester(RiderRepositoryEntryPoint.fromApplication().heartBeatStatus)
    }

    /** Asks the heartbeat poller for the next heartbeat now rather than at its interval. */
    fun sendHeartbeat() {
        heartBeatFastRequester.requestFastHeartBeat()
    }

    fun reportRequestFailure(investigation: RequestFailureInvestigation) {
        logger.warning("request failed: $investigation")
    }

    companion object {
        private val logger = ViaLogger.getLogger(LegacyMapViewModel::class.java)
    }
}
