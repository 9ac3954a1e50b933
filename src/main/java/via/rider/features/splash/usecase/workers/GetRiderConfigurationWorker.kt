/*
 * WorkManager job that turns the callback-based rider-configuration fetch into a suspending
 * doWork. The use case comes from RiderConfigurationEntryPoint when the worker is built. doWork
 * suspends until either the response listener or the error listener fires. It reports success only
 * when a non-null response arrives.
 */
package via.rider.features.splash.usecase.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import via.rider.features.splash.usecase.entry_points.RiderConfigurationEntryPoint
import via.rider.frontend.response.GetRiderConfigurationResponse
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.infra.logging.ViaLogger

/**
 * Refreshes the cached rider configuration in the background; the use case saves the response.
 */
@HiltWorker
class GetRiderConfigurationWorker
    @AssistedInject
    constructor(
        @Assisted private val appContext: Context,
        @Assisted private val workerParams: WorkerParameters,
    ) : CoroutineWorker(appContext, workerParams) {
        // Resolved once per worker instance through the entry point, not injected.
        private val riderConfigurationUseCase =
            RiderConfigurationEntryPoint.getEntryPoint().getRiderConfigurationUseCase()

        companion object {
            private val LOGGER = ViaLogger.getLogger(GetRiderConfigurationWorker::class.java)
        }

        override suspend fun doWork(): Result {
            LOGGER.debug("started")
            // suspendCancellableCoroutine waits for the first callback; the isActive checks make a
            // second callback, or one arriving after cancellation, do nothing instead of resuming
            // the continuation again.
            val fetched = suspendCancellableCoroutine<Boolean> { continuation ->
                riderConfigurationUseCase.fetchRiderConfiguration(
                    true,
                    ResponseListener<GetRiderConfigurationResponse> { response ->
                        if (continuation.isActive) continuation.resume(response != null)
                    },
                    object : ErrorListener {
                        override fun onErrorResponse(error: APIError?) {
                            // Any API error, whether or not it carries details, counts as not
                            // fetched.
                            if (continuation.isActive) continuation.resume(false)
                        }
                    },
                    false,
                )
            }
            // A null response and an error both end here as failure, not retry, so WorkManager
            // does not rerun the request.
            return if (fetched) Result.success() else Result.failure()
        }
    }
