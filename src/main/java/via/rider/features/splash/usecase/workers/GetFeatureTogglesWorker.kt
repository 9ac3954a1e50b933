/*
 * Runs the feature-toggle use case in the background and reports its outcome to WorkManager as
 * success or failure.
 */
package via.rider.features.splash.usecase.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import via.rider.features.splash.usecase.entry_points.FeatureTogglesEntryPoint

@HiltWorker
class GetFeatureTogglesWorker
    @AssistedInject
    constructor(
        @Assisted private val appContext: Context,
        @Assisted private val workerParams: WorkerParameters,
    ) : CoroutineWorker(appContext, workerParams) {
        private val featureTogglesEntryPoint = FeatureTogglesEntryPoint.get()
        private val featureTogglesUseCase = featureTogglesEntryPoint.getFeatureTogglesUseCase()

        override suspend fun doWork(): Result {
            // The use case is called through its invoke operator. fold maps success to
            // Result.success() and any error to Result.failure(), and the error is dropped without
            // logging.
            return featureTogglesUseCase().fold({
                Result.success()
            }) {
                Result.failure()
            }
        }
    }
