/*
 * init starts one polling loop in the scope. Each turn sends a heartbeat when the rider is logged
 * in and the app is in the foreground. It then waits until the interval passes or the repository's
 * update counter changes, whichever comes first. sendHeartBeatRequest serves both the loop and
 * outside callers, and the mutex lets only one response at a time update the repository.
 * previousStatus holds the ride status from before the latest update, and the deprecated
 * isStateChanged compares against it.
 */
package via.rider.features.heartbeat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import via.rider.account.data_manager.AccountDataManager
import via.rider.background.manager.AppForegroundTracker
import via.rider.features.heartbeat.mapper.HeartbeatMapper
import via.rider.features.heartbeat.network.HeartBeatApi
import via.rider.frontend.entity.ride.RideStatus
import via.rider.frontend.request.body.HeartBeatRequest
import via.rider.infra.logging.ViaLogger
import via.rider.util.ViaLocationProvider2
import kotlin.coroutines.cancellation.CancellationException

/**
 * Polls the heartbeat endpoint while the rider is logged in and the app is in the foreground. The
 * interval is short while a fast heartbeat was requested or a ride is under way, long otherwise.
 * Each response is mapped onto the shared [HeartBeatInfoRepository]; failures go to its error flow.
 */
class HeartBeatManagerImpl(
    private val accountManager: AccountDataManager,
    private val heartbeatInfoRepository: HeartBeatInfoRepository,
    private val backgroundManager: AppForegroundTracker,
    @Suppress("unused") private val locationProvider: ViaLocationProvider2,
    private val heartbeatMapper: HeartbeatMapper,
    private val heartBeatApi: HeartBeatApi,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) : HeartBeatManager {

    private val requestMutex = Mutex()
    private var pollingJob: Job? = null
    private var previousStatus: RideStatus? = null

    override fun init() {
        // A loop that is still running is kept, so repeated init calls do nothing until that job
        // ends.
        if (pollingJob?.isActive == true) return
        LOGGER.info("starting heartbeat polling")
        pollingJob =
            scope.launch {
                while (isActive) {
                    // When logged out or in the background, a turn sends nothing but still waits,
                    // so polling resumes within one interval once both conditions hold.
                    if (accountManager.isLoggedIn() && backgroundManager.foregroundFlow.value) {
                        sendHeartBeatRequest(heartbeatInfoRepository.getHeartBeatInfo().proposalId)
                    }
                    // A fast heartbeat asked for meanwhile (an update of the info) ends the wait at once.
                    val polled = heartbeatInfoRepository.getUpdateCount().value
                    // The counter is read just before the wait, so only changes made during the
                    // wait end it early. With the 10,000 ms idle interval and an update 2 s in,
                    // the next turn starts after about 2 s; otherwise the timeout returns null and
                    // the loop goes on.
                    withTimeoutOrNull(getIntervalMillis()) { heartbeatInfoRepository.getUpdateCount().first { it != polled } }
                }
            }
    }

    override suspend fun sendHeartBeatRequest(
        proposalId: Long?,
        isHighPriorityRequest: Boolean,
    ) {
        // A regular tick is skipped while another request is in flight; a high-priority one waits.
        if (!isHighPriorityRequest && requestMutex.isLocked) return
        requestMutex.withLock {
            try {
                // The last argument is true when the app is not in the foreground. The other two
                // fields stay null.
                val request =
                    HeartBeatRequest(
                        null,
                        proposalId,
                        null,
                        !backgroundManager.foregroundFlow.value,
                    )
                val response = heartBeatApi.sendHeartBeatRequest(request)
                // The status is read before the update, so previousStatus keeps the status this
                // response replaces.
                previousStatus = heartbeatInfoRepository.getRideStatus()
                heartbeatInfoRepository.updateHeartBeatInfo { info -> heartbeatMapper.map(response, info) }
            } catch (cancellation: CancellationException) {
                // Cancellation is rethrown so that cancelling the scope stops the request instead
                // of being reported as a heartbeat error.
                throw cancellation
            } catch (error: Throwable) {
                LOGGER.warning("heartbeat request failed", error)
                heartbeatInfoRepository.emitError(error)
            }
        }
    }

    override fun getIntervalMillis(): Long {
        val info = heartbeatInfoRepository.getHeartBeatInfo()
        // The first matching case wins. A pending fast heartbeat (rideState set) gives 1,000 ms
        // even during a ride. Otherwise ACCEPTED or BOARDED gives 3,000 ms, and any other status
        // gives 10,000 ms.
        return when {
            info.rideState != null -> FAST_INTERVAL_MILLIS
            info.rideStatus.isStatusIn(RideStatus.ACCEPTED, RideStatus.BOARDED) -> RIDE_INTERVAL_MILLIS
            else -> IDLE_INTERVAL_MILLIS
        }
    }

    @Deprecated("")
    override fun isStateChanged(enter: RideStatus?, exit: RideStatus?): Boolean {
        // Returns false while the status still equals previousStatus. Otherwise the current status
        // must equal enter and previousStatus must equal exit, and a null enter or exit matches
        // any status. Example: previous ACCEPTED, current BOARDED, enter BOARDED, exit null gives
        // true.
        val current = heartbeatInfoRepository.getRideStatus()
        if (current == previousStatus) return false
        val entered = enter == null || current == enter
        val exited = exit == null || previousStatus == exit
        return entered && exited
    }

    override fun isInRideStatus(status: RideStatus): Boolean = heartbeatInfoRepository.isInStatus(status)

    companion object {
        private val LOGGER = ViaLogger.getLogger(HeartBeatManagerImpl::class.java)
        private const val FAST_INTERVAL_MILLIS = 1_000L
        private const val RIDE_INTERVAL_MILLIS = 3_000L
        private const val IDLE_INTERVAL_MILLIS = 10_000L
    }
}
