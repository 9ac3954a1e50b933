package via.rider.features.splash.usecase.data

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import via.rider.features.common.repository.FeatureTogglesRepository
import via.rider.features.splash.usecase.SplashWorkScheduler
import via.rider.features.splash.usecase.WorkerType
import via.rider.frontend.response.FeatureTogglesResponse
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.repository.LocalFeatureToggleRepository

/**
 * UseCase exclusively designed for splash flow that handles feature toggles data retrieval.
 * Provides coroutine-based execution suitable for splash screen predefined flows.
 */
class GetFeatureTogglesForSplashUseCase(
    private val localFeatureToggleRepository: LocalFeatureToggleRepository,
    private val remoteFeatureTogglesRepository: FeatureTogglesRepository,
    private val workerTriggerUseCase: SplashWorkScheduler
) {

    /**
     * Executes the splash flow for feature toggles.
     *
     * @param forceCall If true always calls the API. Otherwise, only if data is stale
     * @return true if successful, false otherwise
     */
    suspend fun execute(forceCall: Boolean = false): Boolean {
        // Valid cached toggles let splash continue at once. The worker refreshes them in the
        // background, and its outcome never reaches this caller.
        return if (!forceCall && localFeatureToggleRepository.isValid()) {
            workerTriggerUseCase.enqueue(WorkerType.GetFeatureToggles)
            true // Consider cached toggles as successful
        } else {
            fetchFeatureTogglesFromRemote()
        }
    }

    private suspend fun fetchFeatureTogglesFromRemote(): Boolean {
        // Suspends until a listener resumes it, either with a response or with the final error
        // after retries.
        return suspendCancellableCoroutine { continuation ->
            remoteFeatureTogglesRepository.requestFeatureToggles(
                responseListener = FeatureTogglesResponseListener(continuation),
                errorListener = FeatureTogglesErrorListener(continuation)
            )
        }
    }

    private inner class FeatureTogglesResponseListener(
        private val continuation: CancellableContinuation<Boolean>
    ) : ResponseListener<FeatureTogglesResponse> {
        override fun onResponse(response: FeatureTogglesResponse?) {
            if (response != null) {
                // The toggles are saved before resuming, so they are already stored when execute
                // returns true.
                localFeatureToggleRepository.save(response)
                // The isActive guard skips resuming a cancelled or already resumed continuation. A
                // second resume would throw.
                if (continuation.isActive) continuation.resume(true)
            } else {
                if (continuation.isActive) continuation.resume(false)
            }
        }
    }

    private inner class FeatureTogglesErrorListener(
        private val continuation: CancellableContinuation<Boolean>
    ) : ErrorListener {
        override fun onErrorResponse(apiError: APIError) {
            // Errors that come before retries are finished are ignored, so the caller keeps
            // waiting for the next attempt. Only the final failure yields false.
            if (apiError.isFinishedRetries) {
                if (continuation.isActive) continuation.resume(false)
            }
        }
    }
}
