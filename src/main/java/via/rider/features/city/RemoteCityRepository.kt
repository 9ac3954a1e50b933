/*
 * Wraps the callback-based GetCityRequest in a suspending call that returns a Result instead of
 * throwing. The request carries the location, the city id already held by CityManager, client info
 * and the default timeout. The response listener and the error listener each resume the coroutine.
 */
package via.rider.features.city

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import via.rider.account.AccountCredentialsRepository
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.frontend.RiderFrontendConsts
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.request.GetCityRequest
import via.rider.frontend.response.GetCityResponse
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.util.ClientUtil

internal class RemoteCityRepository(
    private val accountRepository: AccountCredentialsRepository,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    private val cityRepository: CityManager,
    private val clientUtil: ClientUtil
) {
    suspend fun getCity(latLng: ViaLatLng?): Result<GetCityResponse> = suspendCancellableCoroutine { cont ->
        val cityInfo = cityRepository.cityInfo
        GetCityRequest(
            latLng,
            cityInfo?.cityId,
            clientUtil.getClientInfo(),
            if (!isUserJwtAuthenticatedUseCase.hasToken()) {
                accountRepository.getCredentials().orElse(null)
            } else {
                null
            },
            RiderFrontendConsts.DEFAULT_TIMEOUT_IN_MILLIS.toLong(),
            object : ResponseListener<GetCityResponse> {
                override fun onResponse(response: GetCityResponse?) {
                    // A null response or a null error becomes an IllegalStateException failure, so
                    // a success always holds a non-null response.
                    if (response != null) {
                        // The isActive check skips resuming a continuation that is no longer
                        // active, for example after cancellation.
                        if (cont.isActive) cont.resume(Result.success(response))
                    } else {
                        if (cont.isActive) cont.resume(Result.failure(IllegalStateException("City response is null")))
                    }
                }
            },
            object : ErrorListener {
                override fun onErrorResponse(e: APIError?) {
                    if (e != null) {
                        if (cont.isActive) cont.resume(Result.failure(e))
                    } else {
                        if (cont.isActive) cont.resume(Result.failure(IllegalStateException("City error is null")))
                    }
                }
            }
        ).send()
    }
}
