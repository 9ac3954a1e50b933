package via.rider.activities.multileg

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import via.rider.infra.logging.ViaLogger

/**
 * Periodic timer that invokes a callback every 10 seconds until it is cancelled.
 * Note, that when the timer is stopped and started, it does not maintain the elapsed time between instances.
 */
class MultiLegPollingTimer() {

    companion object {
        /**
         * Period of 10000 ms, so the first callback fires 10 s after start.
         */
        private const val CORRUPTION_PERIOD_MILLIS = 10000L
    }

    private val logger = ViaLogger.getLogger(MultiLegPollingTimer::class.java)

    private var timerScope = CoroutineScope(Dispatchers.Default)

    /**
     * The callbacks run in their own scope, so a slow callback never delays the next tick.
     */
    private var callbackScope = CoroutineScope(Dispatchers.IO)

    private var timerJob: Deferred<Unit>? = null

    private var cancelled : Boolean = false

    private fun launchCallback(onTimerRunCallback: () -> Unit) {
        callbackScope.launch {
            // Skip callbacks that fire after the timer was cancelled
            if (cancelled) return@launch
            logger.debug("onTimerRunCallback")
            onTimerRunCallback()
        }
    }

    fun cancel() {
        logger.debug("cancel")
        // The flag is set before the job is cancelled, so callbacks already queued are skipped.
        cancelled = true
        timerJob?.cancel()
    }

    fun startTimer(onTimerRunCallback: () -> Unit) {
        logger.debug("startTimer")
        cancelled = false
        timerJob = timerScope.launchPeriodicAsync(CORRUPTION_PERIOD_MILLIS) {
            launchCallback(onTimerRunCallback)
        }
    }
}
