/*
 * Fetches feature toggles from the remote repository and saves them to the local repository only
 * when the fetch succeeds. The remote call takes callbacks, so it is wrapped in a suspending call
 * that resumes once, with either the response or an exception. invoke runs the fetch and then the
 * save, and returns the outcome as a Result instead of throwing.
 */
package via.rider.features.splash.usecase

import kotlinx.coroutines.suspendCancellableCoroutine
import via.rider.features.common.repository.FeatureTogglesRepository
import via.rider.frontend.response.FeatureTogglesResponse
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.repository.LocalFeatureToggleRepository
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GetAndCacheFeatureTogglesUseCase(
    private val localFeatureTogglesRepository: LocalFeatureToggleRepository,
    private val remoteFeatureTogglesRepository: FeatureTogglesRepository,
) {
    /**
     * The save runs only after the fetch returns. An API error, a null response or a failure
     * inside save all become Result.failure.
     */
    suspend operator fun invoke() = runCatching {
        localFeatureTogglesRepository.save(fetchFeatureToggles())
    }

    private suspend fun fetchFeatureToggles(): FeatureTogglesResponse {
        return suspendCancellableCoroutine { continuation ->
            // The leading request parameter keeps its default value
            remoteFeatureTogglesRepository.requestFeatureToggles(
                responseListener = object : ResponseListener<FeatureTogglesResponse> {
                    override fun onResponse(response: FeatureTogglesResponse?) {
                        // Resuming is skipped once the coroutine has been cancelled or already
                        // resumed, because resuming a finished continuation a second time throws.
                        if (continuation.isActive) {
                            // A null response counts as a failure rather than being saved.
                            when (response) {
                                is FeatureTogglesResponse -> continuation.resume(response)

                                else -> continuation.resumeWithException(
                                    IllegalStateException("Null feature toggles response"),
                                )
                            }
                        }
                    }
                },
                errorListener = object : ErrorListener {
                    override fun onErrorResponse(error: APIError?) {
                        if (continuation.isActive) {
                            continuation.resumeWithException(error!!)
                        }
                    }
                },
            )
        }
    }
}
