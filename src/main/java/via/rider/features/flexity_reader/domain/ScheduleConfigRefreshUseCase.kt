/*
 * Runs one coroutine in the given scope that waits the interval and then calls fetchConfig,
 * repeating until cancel() or the end of the scope. scheduleRefresh and cancel are synchronized on
 * the instance, so checking refreshJob and replacing it happen as one step.
 */
package via.rider.features.flexity_reader.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import via.rider.infra.logging.ViaLogger

/**
 * Keeps the Flexity Reader config fresh: after a successful fetch, refetches it periodically.
 * Only one refresh loop runs at a time.
 */
class ScheduleConfigRefreshUseCase(
    private val flexityReaderConfigRepository: FlexityReaderConfigRepository,
    private val scope: CoroutineScope,
    private val refreshIntervalMillis: Long = DEFAULT_REFRESH_INTERVAL_MILLIS,
) {
    private var refreshJob: Job? = null

    @Synchronized
    fun scheduleRefresh() {
        // A second call while the loop runs does nothing; after cancel() or the end of the job, a
        // new loop starts.
        if (refreshJob?.isActive == true) return
        refreshJob = scope.launch {
            while (isActive) {
                // The first refetch comes a full interval after scheduling. A failed fetch returns
                // a failure Result that is ignored here, so the loop waits for the next interval.
                delay(refreshIntervalMillis)
                logger.debug("Refreshing Flexity Reader config")
                flexityReaderConfigRepository.fetchConfig()
            }
        }
    }

    @Synchronized
    fun cancel() {
        refreshJob?.cancel()
        // Clearing the job lets the next scheduleRefresh start a fresh loop.
        refreshJob = null
    }

    companion object {
        /**
         * 30 × 60 × 1000 = 1,800,000 ms, thirty minutes.
         */
        private const val DEFAULT_REFRESH_INTERVAL_MILLIS = 30L * 60L * 1000L
        private val logger = ViaLogger.getLogger(ScheduleConfigRefreshUseCase::class.java)
    }
}
