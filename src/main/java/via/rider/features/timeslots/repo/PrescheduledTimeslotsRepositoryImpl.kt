/*
 * Loads prescheduled timeslots by wrapping a callback-based request in suspendCoroutine. The
 * request is built with two listeners that share one continuation, then sent. The caller stays
 * suspended until one of the listeners resumes it, either with the response or with the error.
 */
package via.rider.features.timeslots.repo

import kotlin.coroutines.suspendCoroutine

import via.rider.account.AccountCredentialsRepository
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.request.GetPrescheduledTimeslotsRequest
import via.rider.frontend.response.PrescheduledTimeslotsResponse
import via.rider.util.ClientUtil

class PrescheduledTimeslotsRepositoryImpl(
    private val accountRepository: AccountCredentialsRepository,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    private val clientUtil: ClientUtil
) : PrescheduledTimeslotsFetcher {

    /**
     * The request must call at most one of its two listeners, because resuming a suspendCoroutine
     * continuation a second time throws IllegalStateException. Because suspendCoroutine is not
     * cancellable, cancelling the caller does not end this wait.
     */
    override suspend fun fetchPrescheduledTimeslots(
        cityId: Long,
        originLatLng: ViaLatLng,
        destinationLatLng: ViaLatLng?,
        timeslotMethod: String?
    ): PrescheduledTimeslotsResponse = suspendCoroutine { continuation ->
        GetPrescheduledTimeslotsRequest(
            // Credentials are only attached when the user is not authenticated via JWT
            if (!isUserJwtAuthenticatedUseCase.hasToken()) {
                accountRepository.getCredentials().orElse(null)
            } else null,
            cityId,
            clientUtil.getClientDetails(),
            originLatLng,
            destinationLatLng,
            null,
            timeslotMethod,
            PrescheduledResponseListener(continuation),
            PrescheduledErrorListener(continuation)
        ).send()
    }
}
