/*
 * Resolves the rider's city. The current city comes straight from the city manager, while
 * fetchCity turns a callback-based GetCityRequest into a suspend call. The request carries the
 * location, the manager's current city id, client info and a default timeout. It also carries the
 * stored credentials, but only when there is no JWT token. Its two listeners resume the waiting
 * coroutine with the response or the API error.
 */
package via.rider.features.common.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import via.rider.account.AccountCredentialsRepository
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.city.CityManager
import via.rider.frontend.RiderFrontendConsts
import via.rider.frontend.entity.location.CityInfo
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.request.GetCityRequest
import via.rider.frontend.response.GetCityResponse
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.util.ClientUtil

/**
 * Remote implementation of [CityRepository] that performs backend call.
 */
class RemoteCityRepository2(
    private val accountRepository: AccountCredentialsRepository,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    private val cityManager: CityManager,
    private val clientUtil: ClientUtil
) : CityRepository {

    override fun getCurrentCity(): CityInfo? {
        return cityManager.getCityInfo()
    }

    /**
     * Uses a non-cancellable suspendCoroutine, so the caller waits until one listener fires. A
     * null location is passed to the request unchanged.
     */
    override suspend fun fetchCity(location: ViaLatLng?): GetCityResponse? =
        suspendCoroutine { cont ->
            val request = GetCityRequest(
                location,
                cityManager.getCityId(),
                clientUtil.getClientInfo(),
                /* user = */ if (!isUserJwtAuthenticatedUseCase.hasToken()) accountRepository.getCredentials().orElse(null) else null,
                RiderFrontendConsts.DEFAULT_TIMEOUT_IN_MILLIS.toLong(),
                CityResponseListener(cont),
                CityErrorListener(cont)
            )
            request.send()
        }

    private class CityResponseListener(
        private val continuation: Continuation<GetCityResponse?>
    ) : ResponseListener<GetCityResponse?> {
        override fun onResponse(response: GetCityResponse?) {
            // A null response is handed back as null rather than treated as an error.
            continuation.resume(response)
        }
    }

    private class CityErrorListener(
        private val continuation: Continuation<GetCityResponse?>
    ) : ErrorListener {
        override fun onErrorResponse(e: APIError) {
            // The API error is thrown from fetchCity at its suspension point.
            continuation.resumeWithException(e)
        }
    }
}
