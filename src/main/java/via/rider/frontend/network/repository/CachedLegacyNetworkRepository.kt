/*
 * Adapts a callback-based request builder to the suspending getFromNetwork of
 * CachedNetworkRepository. The builder gets a response listener and an error listener. Any retry
 * policy or failure investigation passed in is applied, and send starts the call while the
 * coroutine waits. On success, the response is emitted to responseFlow and saved to the cache, and
 * the caller resumes with Success. Every error is emitted to apiErrorFlow, but the caller resumes
 * with Failure only when retries are finished.
 */
package via.rider.frontend.network.repository

import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import via.rider.frontend.network.ApiResult
import via.rider.frontend.network.NetworkDependencies
import via.rider.frontend.request.RiderBaseRequest
import via.rider.infra.frontend.RetryPolicy
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.infra.model.RequestFailureInvestigation
import via.rider.repository.PersistentResponseRepository

abstract class CachedLegacyNetworkRepository<
    Request : RiderBaseRequest<*, *>,
    Response : Any,>(
    localRepository: PersistentResponseRepository<Response>,
    protected val legacyNetworkingDI: NetworkDependencies
) : CachedNetworkRepository<Request, Response>(
    localRepository
) {
    override suspend fun getFromNetwork(
        requestBuilder: RequestBuilder<Request, Response>,
        retryPolicy: RetryPolicy?,
        failureInvestigation: RequestFailureInvestigation?
    ): ApiResult<Response> {
        // Stays suspended until a listener resumes it. If the caller is cancelled first, later
        // callbacks find the continuation inactive and do not resume it.
        return suspendCancellableCoroutine<ApiResult<Response>> { continuation ->
            requestBuilder
                .build(
                    onResponse = object : ResponseListener<Response> {
                        override fun onResponse(response: Response) {
                            logger.debug("Received Successful Response")
                            // Emitting and caching run in a new coroutine on the main dispatcher.
                            // They are not tied to the continuation, so they still happen after
                            // the caller has resumed or been cancelled.
                            CoroutineScope(Dispatchers.Main).launch {
                                responseFlow.emit(response)
                                saveToCache(response)
                            }
                            if (continuation.isActive) {
                                val success = ApiResult.Success<Response>(response)
                                // Re-checked right before resuming, the continuation may have been cancelled meanwhile
                                if (continuation.isActive) {
                                    continuation.resume(success)
                                }
                            }
                        }
                    },
                    onError = object : ErrorListener {
                        override fun onErrorResponse(error: APIError) {
                            logger.debug("Network Call Failed")
                            CoroutineScope(Dispatchers.Main).launch {
                                apiErrorFlow.emit(error)
                            }
                            // Errors from retries that are still running only reach apiErrorFlow.
                            // One call can therefore emit several errors but resumes with Failure
                            // only once error.isFinishedRetries is true.
                            if (continuation.isActive && error.isFinishedRetries) {
                                val failure = ApiResult.Failure<Response>(error)
                                // Re-checked right before resuming, the continuation may have been cancelled meanwhile
                                if (continuation.isActive) {
                                    continuation.resume(failure)
                                }
                            }
                        }
                    },
                ).apply {
                    // Both settings are applied to the built request before send; a null argument
                    // leaves that setting unchanged.
                    if (retryPolicy != null) {
                        setRetryPolicy(retryPolicy)
                    }

                    if (failureInvestigation != null) {
                        setFailureInvestigation(failureInvestigation)
                    }
                }.send()
        }
    }
}
