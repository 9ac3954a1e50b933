/*
 * Requests share configurations for the current city and client through a callback-based request,
 * and exposes the answer as a suspending call that returns a Result. The request is built and sent
 * inside the suspension block. Its listeners resume the coroutine with the response or with the
 * API error. Any exception, including one thrown while building or sending the request, becomes
 * Result.failure.
 */
package via.rider.features.splash.usecase

import kotlinx.coroutines.suspendCancellableCoroutine
import via.rider.account.AccountCredentialsRepository
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.city.CityManager
import via.rider.frontend.request.GetShareConfigurationsRequest
import via.rider.frontend.response.GetShareConfigurationsResponse
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.util.ClientUtil
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RemoteShareConfigurationsRepository(
    private val accountRepository: AccountCredentialsRepository,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    private val cityManager: CityManager,
    private val clientUtil: ClientUtil,
) {
    @Suppress("TooGenericExceptionCaught")
    suspend fun get(): Result<GetShareConfigurationsResponse> {
        return try {
            val shareConfiguration = suspendCancellableCoroutine<GetShareConfigurationsResponse> { continuation ->
                val request = GetShareConfigurationsRequest(
                    if (isUserJwtAuthenticatedUseCase.hasToken()) {
                        null
                    } else {
                        accountRepository.getCredentials().orElse(null)
                    },
                    cityManager.cityId,
                    clientUtil.getClientIdentifier(),
                    ResponseListener<GetShareConfigurationsResponse> { response ->
                        continuation.resume(response)
                    },
                    object : ErrorListener {
                        override fun onErrorResponse(error: APIError?) {
                            continuation.resumeWithException(error!!)
                        }
                    },
                )
                // Sending inside the suspension block means both listeners are already bound to
                // this continuation before any callback can fire.
                request.send()
            }
            // This line is reached only after the response listener has resumed the coroutine.
            Result.success(shareConfiguration)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
