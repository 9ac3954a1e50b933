/*
 * WorkManager job that reloads POI types through a use case taken from PoiEntryPoint. doWork asks
 * the use case not to schedule another worker and not to show errors, and turns its boolean answer
 * into success or failure.
 */
package via.rider.features.splash.usecase.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import via.rider.features.splash.usecase.entry_points.PoiEntryPoint
import via.rider.infra.logging.ViaLogger

/**
 * Refreshes the POI types in the background without showing errors.
 */
@HiltWorker
class GetPoiTypesWorker
    @AssistedInject
    constructor(
        @Assisted private val appContext: Context,
        @Assisted private val workerParams: WorkerParameters,
    ) : CoroutineWorker(appContext, workerParams) {
        // Looked up from the entry point once per worker instance, when the worker is constructed,
        // rather than injected.
        private val poiTypesUseCase = PoiEntryPoint.getEntryPoint().getPoiTypesUseCase()

        companion object {
            private val LOGGER = ViaLogger.getLogger(GetPoiTypesWorker::class.java)
        }

        @Suppress("TooGenericExceptionCaught")
        override suspend fun doWork(): Result {
            LOGGER.debug("started")
            return try {
                if (poiTypesUseCase.getPoiTypes(triggerWorker = false, showError = false)) Result.success() else Result.failure()
            } catch (e: Exception) {
                LOGGER.warning(e.toString())
                Result.failure()
            }
        }
    }
