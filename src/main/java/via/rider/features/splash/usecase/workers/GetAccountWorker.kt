/*
 * A background WorkManager job that runs the account use case once and maps its outcome to a work
 * result. Hilt supplies the assisted context and parameters. The use case comes from
 * AccountUseCaseEntryPoint when the worker is built, not from the constructor.
 */
package via.rider.features.splash.usecase.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import via.rider.features.splash.usecase.entry_points.AccountUseCaseEntryPoint
import via.rider.infra.logging.ViaLogger

@HiltWorker
class GetAccountWorker
    @AssistedInject
    constructor(
        @Assisted private val appContext: Context,
        @Assisted private val workerParams: WorkerParameters,
    ) : CoroutineWorker(appContext, workerParams) {
        // This is resolved during construction, so the singleton graph must already exist when
        // WorkManager creates the worker.
        private val accountEntryPoint = AccountUseCaseEntryPoint.getEntryPoint()
        private val accountUseCase = accountEntryPoint.getAccountUseCase()

        companion object {
            private val LOGGER = ViaLogger.getLogger(GetAccountWorker::class.java)
        }

        override suspend fun doWork(): Result {
            LOGGER.debug("started")
            // fold's first lambda handles success and its second handles failure. An error becomes
            // Result.failure(), so the work is marked failed and not retried.
            return accountUseCase.execute().fold({
                LOGGER.debug("Account data fetched and saved")
                Result.success()
            }) {
                LOGGER.debug("Account data fetching encountered an error")
                Result.failure()
            }
        }
    }
