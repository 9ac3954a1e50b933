/*
 * Keeps heartbeat info in a state flow that starts empty, counts updates in a second state flow
 * and sends errors through a shared flow. Callers get only read-only views; writes go through the
 * three overridden methods.
 */
package via.rider.features.heartbeat

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import via.rider.features.heartbeat.model.HeartbeatInfo
import via.rider.infra.logging.ViaLogger

class HeartBeatInfoRepositoryImpl : HeartBeatInfoRepository() {
    private val heartBeatInfoState = MutableStateFlow<HeartbeatInfo>(HeartbeatInfo.empty)
    private val heartBeatInfoStateFlow: StateFlow<HeartbeatInfo> = heartBeatInfoState

    /**
     * With replay zero, errors emitted while nobody collects are lost; the spare slot with
     * DROP_OLDEST means tryEmit never fails and keeps the newest error if a collector lags.
     */
    private val errorEvents =
        MutableSharedFlow<Throwable>(
            extraBufferCapacity = 1,
            onBufferOverflow =
                BufferOverflow.DROP_OLDEST,
        )
    private val errorFlow: SharedFlow<Throwable> = errorEvents
    private val updateCountState = MutableStateFlow(0)
    private val updateCountFlow: StateFlow<Int> = updateCountState

    /**
     * Does not touch the update counter.
     */
    override fun clearHeartBeatInfo() {
        LOGGER.info("dropping heartbeat info")
        heartBeatInfoState.value = HeartbeatInfo.empty
    }

    override fun emitError(error: Throwable) {
        LOGGER.info("emitting heartbeat error: $error")
        errorEvents.tryEmit(error)
    }

    override fun getErrors(): SharedFlow<Throwable> = errorFlow

    override fun getUpdateCount(): StateFlow<Int> = updateCountFlow

    override fun getHeartBeatInfoFlow(): StateFlow<HeartbeatInfo> = heartBeatInfoStateFlow

    override fun updateHeartBeatInfo(block: (HeartbeatInfo) -> HeartbeatInfo) {
        // update applies block atomically, running it again if another writer changed the value
        // first; the counter rises after, so a reader may briefly see new info with the old count.
        heartBeatInfoState.update(block)
        updateCountState.update { it + 1 }
        LOGGER.info("updated heartbeat info and incremented count")
    }

    companion object {
        private val LOGGER = ViaLogger.getLogger(HeartBeatInfoRepositoryImpl::class.java)
    }
}
