/*
 * Turns the callback-based CancelRideRequest into a suspending call. The request is sent inside
 * the suspension. Its success callback resumes the caller with the response, and its error
 * callback makes the call throw that error.
 */
package via.rider.features.cancellation.use_case

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import via.rider.account.AccountCredentialsRepository
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.frontend.entity.ride.RideSupplier
import via.rider.frontend.request.CancelRideRequest
import via.rider.frontend.response.CancelRideResponse
import via.rider.util.ClientUtil

/**
 * Cancels a live ride. Riders signed in with a session token send no credentials; others send
 * their stored ones.
 */
class CancellationUseCase(
    private val accountRepository: AccountCredentialsRepository,
    private val jwtSessionChecker: JwtSessionChecker,
    private val clientUtil: ClientUtil,
) {
    suspend fun cancelRide(
        rideId: Long,
        rideSupplier: RideSupplier?,
        cancellationReasonText: String?,
    ): CancelRideResponse {
        // Credentials are read only when there is no session token. An empty Optional also becomes
        // null, so the request then goes out without credentials.
        val whoAmI = if (jwtSessionChecker.hasToken()) null else accountRepository.getCredentials().orElse(null)
        // The isActive checks mean a callback that arrives after the caller was cancelled, or
        // after an earlier resume, is ignored. Cancelling the caller only stops the waiting;
        // nothing here withdraws the request that was already sent.
        return suspendCancellableCoroutine { continuation ->
            CancelRideRequest(
                whoAmI,
                rideId,
                null,
                clientUtil.getClientDetails(),
                rideSupplier,
                { response -> if (continuation.isActive) continuation.resume(response) },
                { error -> if (continuation.isActive) continuation.resumeWithException(error) },
                cancellationReasonText,
            ).send()
        }
    }
}
