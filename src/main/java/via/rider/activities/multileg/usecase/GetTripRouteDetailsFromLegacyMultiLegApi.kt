/*
 * Turns two callback-based requests into one suspending call that returns a trip route UI model
 * together with the raw leg details response. The caller's coroutine waits in
 * suspendCancellableCoroutine while a web verification request runs. Its success callback launches
 * an IO coroutine that gathers the rider's credentials, city and device details, requests the leg
 * details and maps them. An error from verification, a failed leg details result or any exception
 * thrown along the way resumes the caller with an exception instead. The nested parameters class
 * carries the inputs that the request and the mapper both need.
 */
package via.rider.activities.multileg.usecase

import android.content.Context
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import via.rider.account.AccountCredentialsRepository
import via.rider.activities.multileg.MultiLegRepository
import via.rider.activities.tickets.RemoteTicketsStage
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.city.CityManager
import via.rider.features.trip_details.mapper.TripRouteMapper
import via.rider.features.trip_details.model.PickupTimeConfig
import via.rider.features.trip_details.model.TripRouteUIModel
import via.rider.features.web_verification.repository.WebVerificationRepository
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.ride.RideStatus
import via.rider.frontend.entity.ride.recurring.RecurringType
import via.rider.frontend.request.LegsDetailsFlowType
import via.rider.frontend.response.LegDetailsResponse
import via.rider.frontend.response.WebVerificationResponse
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.infra.utils.LocaleUtils
import via.rider.util.ClientUtil

/**
 * Sends a web verification request and then fetches the leg details from the legacy multi-leg API,
 * mapping them to a trip route model.
 */
class GetTripRouteDetailsFromLegacyMultiLegApi(
    private val mapper: TripRouteMapper,
    private val cityManager: CityManager,
    private val accountRepository: AccountCredentialsRepository,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    private val clientUtil: ClientUtil,
    private val webVerificationRepository: WebVerificationRepository,
    private val multiLegRepository: MultiLegRepository
) {

    /**
     * Fixes the stage to PURCHASE_TICKETS, so execute only supplies the locale, the proposal and
     * the listeners. Results come back through those listeners rather than as a return value.
     */
    private fun requestWebVerification(
        locale: String,
        proposalUuid: String?,
        responseListener: ResponseListener<WebVerificationResponse>,
        errorListener: ErrorListener
    ) {
        webVerificationRepository.fetchWebVerification(
            stage = RemoteTicketsStage.PURCHASE_TICKETS,
            locale = locale,
            proposalUUID = proposalUuid,
            responseListener = responseListener,
            errorListener = errorListener,
            fromNetwork = false
        )
    }

    /**
     * Returns the mapped model paired with the same response it was built from, so callers can
     * still read fields the UI model does not carry. Cancelling the caller ends the wait, but the
     * coroutine launched below runs in its own new scope, whose Job is not a child of the
     * caller's.
     */
    suspend fun execute(routeDetailsParameters: RouteDetailsParameters): Pair<TripRouteUIModel, LegDetailsResponse> {
        // The locale is sent as a language tag such as "en-US", built from the locale LocaleUtils
        // reports for the given context.
        return suspendCancellableCoroutine { continuation ->
            val locale = LocaleUtils.getLocale(routeDetailsParameters.context).toLanguageTag()

            // Leg details are requested only after verification succeeds. A verification error
            // skips the leg details request entirely and goes to ErrorResumeListener.
            requestWebVerification(
                locale,
                proposalUuid = routeDetailsParameters.proposalUuid,
                responseListener = object : ResponseListener<WebVerificationResponse> {
                    override fun onResponse(response: WebVerificationResponse) {
                        // Moves the credential lookup, the network request and the mapping into a
                        // coroutine on the IO dispatcher, off the thread that delivered the
                        // callback.
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                // A rider with a JWT token sends no WhoAmI. Otherwise the stored
                                // credentials are sent, or null when none are stored.
                                val whoAmI =
                                    if (isUserJwtAuthenticatedUseCase.hasToken()) null else accountRepository.getCredentials()
                                        .orElse(null) as WhoAmI?
                                val cityId = cityManager.cityInfo?.cityId
                                // cityId on the line above is null when cityManager has no city
                                // info.
                                val deviceId = clientUtil.clientDetails

                                // The proposal UUID, ride status, live ETA flag and flow type are
                                // forwarded unchanged from the parameters.
                                val result = multiLegRepository.fetchLegDetails(
                                    whoAmI = whoAmI,
                                    cityId = cityId,
                                    deviceId = deviceId,
                                    proposalUuid = routeDetailsParameters.proposalUuid,
                                    rideStatus = routeDetailsParameters.rideStatus,
                                    requestLiveEta = routeDetailsParameters.requestLiveEta,
                                    flowType = routeDetailsParameters.legsDetailsFlowType
                                )
                                // Mapping runs only for a successful result. The same
                                // result.result is passed both to the mapper and back to the
                                // caller.
                                if (result.isSuccessful) {
                                    val tripRouteData = withContext(Dispatchers.IO) {
                                        // The unnamed null argument and shouldHideMap = false are
                                        // the same on every call. All other values come from the
                                        // parameters, including the optional late-click callback.
                                        mapper.mapToTripRouteUiModel(
                                            routeDetailsParameters.context,
                                            routeDetailsParameters.proposalUuid,
                                            routeDetailsParameters.proposalType,
                                            routeDetailsParameters.recurringRideType,
                                            result.result,
                                            routeDetailsParameters.onImLateClick,
                                            routeDetailsParameters.rideStatus,
                                            null,
                                            shouldHideMap = false,
                                            passengersCount = routeDetailsParameters.passengersCount,
                                            legsDetailsFlowType = routeDetailsParameters.legsDetailsFlowType,
                                            proposalPrice = routeDetailsParameters.proposalPrice,
                                            pickupTimeConfig = routeDetailsParameters.pickupTimeConfig
                                        )
                                    }
                                    continuation.resume(Pair(tripRouteData, result.result))
                                }
                                // A failed result resumes the caller with its exception, or with a generic one when it has none
                                result.onFailure { failure ->
                                    continuation.resumeWithException(
                                        failure.exception ?: IllegalStateException("Leg details request failed")
                                    )
                                }
                            } catch (exception: Exception) {
                                // Exceptions from reading credentials, the repository call or the
                                // mapper reach the suspended caller here instead of ending the
                                // launched coroutine silently.
                                continuation.resumeWithException(exception)
                            }
                        }
                    }
                },
                errorListener = ErrorResumeListener(continuation)
            )
        }
    }

    /**
     * Adapts the verification error callback to the continuation, so the APIError is thrown from
     * execute in the caller's coroutine.
     */
    private class ErrorResumeListener(private val continuation: CancellableContinuation<Pair<TripRouteUIModel, LegDetailsResponse>>) : ErrorListener {
        override fun onErrorResponse(error: APIError) {
            continuation.resumeWithException(error)
        }
    }

    /**
     * Holds the details needed to request the leg details and to map them to a trip route model.
     */
    class RouteDetailsParameters(
        val context: Context,
        val proposalUuid: String?,
        val proposalType: String?,
        val recurringRideType: RecurringType?,
        val rideStatus: RideStatus?,
        val requestLiveEta: Boolean,
        val passengersCount: Int?,
        val legsDetailsFlowType: LegsDetailsFlowType,
        val onImLateClick: (() -> Unit)?,
        val proposalPrice: String?,
        val pickupTimeConfig: PickupTimeConfig?,
    )
}
