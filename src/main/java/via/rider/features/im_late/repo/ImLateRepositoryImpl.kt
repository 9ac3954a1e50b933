/*
 * Turns three callback-based frontend requests into suspend functions by building each request
 * inside suspendCoroutine and resuming the coroutine from its response or error listener. Every
 * request carries the same context: a whoAmI value, the current city id and the client from
 * ClientUtil. The caller stays suspended after send() until one of the two listeners fires.
 */
package via.rider.features.im_late.repo

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import via.rider.account.AccountCredentialsRepository
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.city.CityManager
import via.rider.frontend.entity.im_late.GetRideDetailsRequest
import via.rider.frontend.entity.im_late.GetRideDetailsResponse
import via.rider.frontend.entity.ride.RideSupplier
import via.rider.frontend.request.CancelRecurringPrescheduledRideRequest
import via.rider.frontend.request.GetCancellationDetailsRequest
import via.rider.frontend.response.CancelPrescheduledRecurringSeriesRideResponse
import via.rider.frontend.response.GetCancellationDetailsResponse
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.util.ClientUtil

/**
 * Keeps no state of its own beyond the injected collaborators, so the three methods can be called
 * in any order and repeatedly.
 */
class ImLateRepositoryImpl(
    private val accountRepository: AccountCredentialsRepository,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    private val clientUtil: ClientUtil,
    private val cityManager: CityManager
) : ImLateRepository {

    /**
     * whoAmI is null whenever JwtSessionChecker reports a token, and otherwise holds the stored
     * credentials, or null if none are saved. cityId is null when CityManager has no city info,
     * and the request is still sent. A response resumes the coroutine with that value, while an
     * error is thrown at the caller through resumeWithException.
     */
    override suspend fun getCancellationDetails(
        rideSupplier: RideSupplier,
        rideId: Long,
    ): GetCancellationDetailsResponse = suspendCoroutine { continuation ->
        GetCancellationDetailsRequest(
            /* whoAmI = */ if (isUserJwtAuthenticatedUseCase.hasToken()) null else accountRepository.credentials.orElse(null),
            /* cityId = */ cityManager.getCityInfo()?.cityId,
            /* rideId = */ rideId,
            /* client = */ clientUtil.getClient(),
            /* supplier = */ rideSupplier,
            /* responseListener = */ ResponseListener { response ->
                continuation.resume(response)
            },
            /* errorListener = */ ErrorListener { error ->
                continuation.resumeWithException(error)
            },
        ).send()
    }

    /**
     * Builds the request with the same whoAmI and cityId rules as getCancellationDetails. It
     * always passes false for withAlternatives and the same fixed source string, so every
     * cancellation sent from here carries that identical source.
     */
    override suspend fun cancelRecurringPrescheduledRide(
        rideId: Long
    ): CancelPrescheduledRecurringSeriesRideResponse = suspendCoroutine { continuation ->
        CancelRecurringPrescheduledRideRequest(
            /* whoAmI = */ if (isUserJwtAuthenticatedUseCase.hasToken()) null else accountRepository.credentials.orElse(null),
            /* cityId = */ cityManager.getCityInfo()?.cityId,
            /* rideId = */ rideId,
            /* withAlternatives = */ false,
            /* client = */ clientUtil.getClient(),
            /* source = */ "InterModal_2nd_leg_Rider_is_late",
            /* responseListener = */ ResponseListener { response ->
                continuation.resume(response)
            },
            /* errorListener = */ ErrorListener { error ->
                continuation.resumeWithException(error)
            },
        ).send()
    }

    /**
     * Wraps the one id in listOf(rideId) because the request takes a list of ride ids. The whole
     * response is returned as received, with no filtering to that ride.
     */
    override suspend fun getRideDetails(rideId: Long): GetRideDetailsResponse = suspendCoroutine { continuation ->
        GetRideDetailsRequest(
            /* whoAmI = */ if (isUserJwtAuthenticatedUseCase.hasToken()) null else accountRepository.credentials.orElse(null),
            /* cityId = */ cityManager.getCityInfo()?.cityId,
            /* client = */ clientUtil.getClient(),
            /* rideIds = */ listOf(rideId),
            /* responseListener = */ ResponseListener { response ->
                continuation.resume(response)
            },
            /* errorListener = */ ErrorListener { error ->
                continuation.resumeWithException(error)
            }
        ).send()
    }

    companion object
}
