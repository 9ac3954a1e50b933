/*
 * Fetches feature toggles from the backend, either through caller listeners or as a suspend call.
 * fetchFeatureToggles wraps requestFeatureToggles in a cancellable coroutine and adapts its
 * callbacks with the private listeners. A successful response resumes the caller with that
 * response, while an API error or a null body resumes it with an exception.
 */
package via.rider.features.common.repository

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import via.rider.account.AccountCredentialsRepository
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.city.CityManager
import via.rider.frontend.RiderFrontendConsts
import via.rider.frontend.request.body.FeatureTogglesReq
import via.rider.frontend.request.FeatureTogglesRequest
import via.rider.frontend.response.FeatureTogglesResponse
import via.rider.infra.frontend.BaseRequest
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.infra.model.RequestFailureInvestigation
import via.rider.util.ClientUtil

/**
 * Fetches feature toggles from the backend.
 */
class FeatureTogglesRepository(
    private val accountRepository: AccountCredentialsRepository,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    private val cityRepository: CityManager,
    private val clientUtil: ClientUtil
) {

    /**
     * A null cityId falls back to the city manager's id. No cancellation handler is registered, so
     * a cancelled caller leaves the request running, and the listeners drop its late result.
     */
    suspend fun fetchFeatureToggles(
        cityId: Long?
    ): FeatureTogglesResponse? = suspendCancellableCoroutine { cont ->
        requestFeatureToggles(
            cityId = cityId ?: cityRepository.getCityId(),
            responseListener = FeatureTogglesResponseListener(cont),
            errorListener = FeatureTogglesErrorListener(cont)
        )
    }

    /**
     * Requests the feature toggles from the server for the current user and city.
     *
     * @param cityId the ID of the city to request feature toggles for.
     * @param responseListener the listener to receive the response.
     * @param errorListener the listener to receive errors.
     */
    fun requestFeatureToggles(
        cityId: Long = cityRepository.getCityId(),
        responseListener: ResponseListener<FeatureTogglesResponse>? = null,
        errorListener: ErrorListener? = null
    ) {
        // Credentials are sent only for users without a JWT token; with a token the user is null.
        // The default cityId is read from the city manager on each call.
        val request: BaseRequest<FeatureTogglesResponse, FeatureTogglesReq> = FeatureTogglesRequest(
            /* user = */ if (!isUserJwtAuthenticatedUseCase.hasToken()) accountRepository.getCredentials().orElse(null) else null,
            cityId,
            clientUtil.getClientInfo(),
            RiderFrontendConsts.SUPPORTED_PAYMENT_METHODS,
            responseListener,
            errorListener
        ).apply {
            // Tags the request with this class and a fixed name for failure reporting.
            failureInvestigation = RequestFailureInvestigation(
                FeatureTogglesRepository::class.java,
                "GetFeatureTogglesForSplashUseCase"
            )
        }
        request.send()
    }

    private class FeatureTogglesResponseListener(
        private val continuation: CancellableContinuation<FeatureTogglesResponse?>
    ) : ResponseListener<FeatureTogglesResponse> {
        override fun onResponse(response: FeatureTogglesResponse?) {
            // Skips the callback once the coroutine is cancelled or has already been resumed.
            if (!continuation.isActive) {
                return
            }
            if (response != null) {
                continuation.resume(response)
            } else {
                // A null body becomes a failure, so fetchFeatureToggles never returns null despite
                // its nullable type.
                continuation.resumeWithException(IllegalStateException("Null feature toggles response"))
            }
        }
    }

    private class FeatureTogglesErrorListener(
        private val continuation: CancellableContinuation<FeatureTogglesResponse?>
    ) : ErrorListener {
        override fun onErrorResponse(e: APIError) {
            // Same guard as the response listener; the API error is then thrown from
            // fetchFeatureToggles.
            if (!continuation.isActive) {
                return
            }
            continuation.resumeWithException(e)
        }
    }
}
