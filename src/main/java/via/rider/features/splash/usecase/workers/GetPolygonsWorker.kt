/*
 * WorkManager job that runs the injected polygons use case and maps its Result onto a WorkManager
 * result.
 */
package via.rider.features.splash.usecase.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import via.rider.features.splash.usecase.GetAndCachePolygonsUseCase
import via.rider.infra.logging.ViaLogger

/**
 * Fetches the service-area polygons of the selected sub-service and caches them.
 */
@HiltWorker
class GetPolygonsWorker
    @AssistedInject
    constructor(
        @Assisted private val appContext: Context,
        @Assisted private val workerParams: WorkerParameters,
        private val getAndCachePolygonsUseCase: GetAndCachePolygonsUseCase,
    ) : CoroutineWorker(appContext, workerParams) {
        companion object {
            private val LOGGER = ViaLogger.getLogger(GetPolygonsWorker::class.java)
        }

        override suspend fun doWork(): Result {
            LOGGER.debug("started")
            // fold maps a successful Result to success and a failed one to a logged failure;
            // failure rather than retry means WorkManager does not rerun the request.
            return getAndCachePolygonsUseCase().fold({ Result.success() }) {
                LOGGER.warning(it.toString())
                Result.failure()
            }
        }
    }
