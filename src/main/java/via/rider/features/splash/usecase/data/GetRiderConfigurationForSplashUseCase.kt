/*
 * Loads rider configuration for the splash flow and returns whether it succeeded. When forceCall
 * is false and the local repository reports valid data, it only enqueues a background worker and
 * returns true. Otherwise it suspends on a callback-based fetch, bridged to a coroutine by two
 * inner listeners that share one continuation. A non-null response is saved locally before
 * resuming with true; a null response, or an error once retries are finished, resumes with false.
 */
package via.rider.features.splash.usecase.data

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import via.rider.features.common.usecase.GetRiderConfigurationUseCase
import via.rider.features.splash.usecase.SplashWorkScheduler
import via.rider.features.splash.usecase.WorkerType
import via.rider.frontend.response.GetRiderConfigurationResponse
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.infra.logging.ViaLogger
import via.rider.repository.LocalRiderConfigurationRepository

/**
 * UseCase exclusively designed for splash flow that handles rider configuration data retrieval.
 * Provides coroutine-based execution suitable for splash screen predefined flows.
 */
class GetRiderConfigurationForSplashUseCase(
    private val localRiderConfigurationRepository: LocalRiderConfigurationRepository,
    private val riderConfigurationUseCase: GetRiderConfigurationUseCase,
    private val workerTriggerUseCase: SplashWorkScheduler
) {
    private val logger = ViaLogger.getLogger(GetRiderConfigurationForSplashUseCase::class.java)

    /**
     * Executes the splash flow for rider configuration.
     *
     * @param forceCall If true always calls the API. Otherwise, only if data is stale
     * @return true if successful, false otherwise
     */
    suspend fun execute(forceCall: Boolean = false): Boolean {
        logger.info("Requested to get rider configuration for splash with forceCall: $forceCall")
        // With forceCall true, the && short-circuits and isValid is never called, so the remote
        // fetch always runs; with forceCall false and valid data, only the worker branch runs.
        return if (!forceCall && localRiderConfigurationRepository.isValid()) {
            logger.info("Getting from worker")
            workerTriggerUseCase.enqueue(WorkerType.GetRiderConfiguration)
            true // Consider cached configuration as successful
        } else {
            logger.info("Getting from remote repo")
            fetchRiderConfigFromRemote()
        }
    }

    private suspend fun fetchRiderConfigFromRemote(): Boolean {
        // Suspends until one of the listeners resumes the continuation; if neither does, the
        // caller stays suspended until it is cancelled.
        return suspendCancellableCoroutine { continuation ->
            riderConfigurationUseCase.fetchRiderConfiguration(
                false,
                RiderConfigurationResponseListener(continuation),
                RiderConfigurationErrorListener(continuation),
                true
            )
        }
    }

    private inner class RiderConfigurationResponseListener(
        private val continuation: CancellableContinuation<Boolean>
    ) : ResponseListener<GetRiderConfigurationResponse> {
        override fun onResponse(response: GetRiderConfigurationResponse?) {
            if (response != null) {
                localRiderConfigurationRepository.save(response)
                // The isActive check skips a second resume, which would throw, and skips resuming
                // after cancellation.
                if (continuation.isActive) continuation.resume(true)
            } else {
                if (continuation.isActive) continuation.resume(false)
            }
        }
    }

    private inner class RiderConfigurationErrorListener(
        private val continuation: CancellableContinuation<Boolean>
    ) : ErrorListener {
        override fun onErrorResponse(apiError: APIError) {
            // Errors reported before retries are finished are ignored, so the coroutine stays
            // suspended waiting for a later callback.
            if (apiError.isFinishedRetries) {
                if (continuation.isActive) continuation.resume(false)
                // Runs after the resume and regardless of isActive, so the caller may already be
                // resumed before the repository is told that all retries failed.
                localRiderConfigurationRepository.onAllRetriesFailed()
            }
        }
    }
}
