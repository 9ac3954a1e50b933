/*
 * Turns a callback-based cancellation-details request for a ride into a single suspending call.
 * execute builds the request with two listeners that share one continuation, so whichever callback
 * fires resumes the waiting coroutine. Any throwable is logged at debug level and becomes a null
 * result.
 */
package via.rider.activities.multileg.usecase

import androidx.compose.runtime.internal.StabilityInferred
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import via.rider.account.AccountRepository
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.city.CityManager
import via.rider.frontend.entity.ride.RideSupplier
import via.rider.frontend.request.GetCancellationDetailsRequest
import via.rider.frontend.response.GetCancellationDetailsResponse
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.infra.logging.ViaLogger
import via.rider.util.ClientUtil

@StabilityInferred(parameters = 0)
class GetCancellationDetailsUseCase(
    private val cityManager: CityManager,
    private val clientUtil: ClientUtil,
    private val accountRepository: AccountRepository,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker
) {
    suspend fun execute(
        rideSupplier: RideSupplier?,
        rideId: Long?,
    ): GetCancellationDetailsResponse? = try {
        suspendCoroutine { continuation ->
            val request = GetCancellationDetailsRequest(
                if (isUserJwtAuthenticatedUseCase.hasToken()) null else accountRepository.credentials.orElse(null),
                cityManager.cityInfo?.cityId,
                rideId,
                clientUtil.clientId,
                rideSupplier,
                ResponseContinuationListener(continuation),
                ErrorContinuationListener(continuation)
            )
            // The coroutine stays suspended after send returns until one of the listeners resumes
            // it.
            request.send()
        }
    } catch (throwable: Throwable) {
        ViaLogger.getLogger(GetCancellationDetailsUseCase::class.java).debug(throwable.message)
        // Callers get null both on failure and when the server responds with null, so they cannot
        // tell the two apart.
        null
    }

    private class ErrorContinuationListener(private val continuation: Continuation<GetCancellationDetailsResponse?>) : ErrorListener {
        override fun onErrorResponse(error: APIError?) {
            // The exception is rethrown at the suspension point in execute and caught by its catch
            // block.
            continuation.resumeWithException(error!!)
        }
    }

    private class ResponseContinuationListener(private val continuation: Continuation<GetCancellationDetailsResponse?>) :
        ResponseListener<GetCancellationDetailsResponse?> {
        override fun onResponse(response: GetCancellationDetailsResponse?) {
            // A null response passes through unchanged as the result of execute.
            continuation.resume(response)
        }
    }
}
