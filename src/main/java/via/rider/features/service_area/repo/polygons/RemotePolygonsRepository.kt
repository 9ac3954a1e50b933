/*
 * Turns callback-based DefaultServiceAreaRequest calls into suspend functions that return a Result
 * of ServiceAreaResponse. Both request methods build the request the same way: credentials are
 * sent only when there is no JWT token, and the city id comes from the current city info. The
 * response and error listeners resume the waiting coroutine with success or failure. The methods
 * differ only in the feature strings they request and in which listener pair they use.
 * fetchPolygons is the public entry point for the auto-selector variant.
 */
package via.rider.features.service_area.repo.polygons

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import via.rider.account.AccountCredentialsRepository
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.city.CityManager
import via.rider.frontend.request.DefaultServiceAreaRequest
import via.rider.frontend.response.ServiceAreaResponse
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.util.ClientUtil

class RemotePolygonsRepository(
    private val accountRepository: AccountCredentialsRepository,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    private val cityRepository: CityManager,
    private val clientUtil: ClientUtil,
) {


    /**
     * Suspends until one listener resumes it; if the callback brings null, nothing resumes and the
     * call waits until its coroutine is cancelled.
     */
    suspend fun getPolygons(subservices: List<String>) =
        suspendCancellableCoroutine<Result<ServiceAreaResponse>> { cont ->
            val cityInfo = cityRepository.getCityInfo()
            val request = DefaultServiceAreaRequest(
                if (isUserJwtAuthenticatedUseCase.hasToken()) {
                    null
                } else {
                    accountRepository.getCredentials().orElse(null)
                },
                cityInfo?.getCityId(),
                clientUtil.getClientDetails(),
                PolygonsResponseListener(cont),
                PolygonsErrorListener(cont),
                subservices,
                listOf("OVERLAY_POLYGONS"),
            )
            // Returns right away; the result reaches the coroutine only through the two listeners
            // passed above.
            request.send()
        }

    /**
     * The polygons of every given sub-service, as the auto selector takes them.
     */
    suspend fun fetchPolygons(subservices: List<String>): Result<ServiceAreaResponse> =
        getPolygonsForAutoSelector(subservices)

    /**
     * Same flow as getPolygons, but it asks for "MULTI_SUBSERVICE" as well as "OVERLAY_POLYGONS".
     */
    suspend fun getPolygonsForAutoSelector(subservices: List<String>) =


        suspendCancellableCoroutine<Result<ServiceAreaResponse>> { cont ->
            val cityInfo = cityRepository.getCityInfo()
            val request = DefaultServiceAreaRequest(
                if (isUserJwtAuthenticatedUseCase.hasToken()) {
                    null
                } else {
                    accountRepository.getCredentials().orElse(null)
                },
                cityInfo?.getCityId(),
                clientUtil.getClientDetails(),
                AutoSelectorResponseListener(cont),
                AutoSelectorErrorListener(cont),
                subservices,
                listOf("OVERLAY_POLYGONS", "MULTI_SUBSERVICE"),
            )
            request.send()

        }

    /**
     * Resumes the coroutine with a successful Result holding the non-null response.
     */
    private class PolygonsResponseListener(
        private val continuation: CancellableContinuation<Result<ServiceAreaResponse>>,
    ) : ResponseListener<ServiceAreaResponse> {
        override fun onResponse(response: ServiceAreaResponse?) {
            response?.let {
                // Skips resuming a continuation that was already cancelled or completed, so a late
                // callback does nothing.
                if (continuation.isActive) {
                    continuation.resume(Result.success(it))
                }
            }
        }

    }

    /**
     * Wraps a non-null APIError in a failed Result instead of throwing it into the coroutine.
     */
    private class PolygonsErrorListener(
        private val continuation: CancellableContinuation<Result<ServiceAreaResponse>>,
    ) : ErrorListener {
        override fun onErrorResponse(error: APIError?) {
            error?.let {
                if (continuation.isActive) {
                    continuation.resume(Result.failure(it))
                }
            }
        }

    }

    /**
     * Does the same as PolygonsResponseListener, for requests made by getPolygonsForAutoSelector.
     */
    private class AutoSelectorResponseListener(
        private val continuation: CancellableContinuation<Result<ServiceAreaResponse>>,
    ) : ResponseListener<ServiceAreaResponse> {
        override fun onResponse(response: ServiceAreaResponse?) {
            response?.let {
                if (continuation.isActive) {
                    continuation.resume(Result.success(it))
                }
            }
        }

    }

    /**
     * Does the same as PolygonsErrorListener, for requests made by getPolygonsForAutoSelector.
     */
    private class AutoSelectorErrorListener(
        private val continuation: CancellableContinuation<Result<ServiceAreaResponse>>,
    ) : ErrorListener {
        override fun onErrorResponse(error: APIError?) {
            error?.let {
                if (continuation.isActive) {
                    continuation.resume(Result.failure(it))
                }
            }
        }

    }

}
