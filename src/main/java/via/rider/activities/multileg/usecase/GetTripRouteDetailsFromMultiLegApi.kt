/*
 * Builds a trip route UI model for a proposal in two network steps. First it fetches web
 * verification for the ticket purchase stage. Only after that response arrives does it request leg
 * details and map them. execute suspends inside suspendCancellableCoroutine. The verification
 * response listener starts an IO coroutine that gathers credentials, city and client details,
 * calls the multi-leg repository, and then resumes the caller with either the mapped model or an
 * exception. A verification error cancels the caller instead.
 */
package via.rider.activities.multileg.usecase

import android.content.Context
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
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
import via.rider.features.trip_details.model.TripRouteUIModel
import via.rider.features.web_verification.repository.WebVerificationRepository
import via.rider.frontend.entity.ride.RideStatus
import via.rider.frontend.request.LegsDetailsFlowType
import via.rider.frontend.response.LegDetailsResponse
import via.rider.frontend.response.WebVerificationResponse
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.infra.utils.LocaleUtils
import via.rider.util.ClientUtil

/**
 * All collaborators come in through the constructor, and the class keeps no state between execute
 * calls.
 */
class GetTripRouteDetailsFromMultiLegApi(
    private val mapper: TripRouteMapper,
    private val cityManager: CityManager,
    private val accountRepository: AccountCredentialsRepository,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    private val clientUtil: ClientUtil,
    private val webVerificationRepository: WebVerificationRepository,
    private val multiLegRepository: MultiLegRepository,
) {

    /**
     * Holds everything one execute call needs. context supplies the locale and is also handed to
     * the mapper. callback, when set, receives the raw leg details before they are mapped.
     */
    class RequestParameters(
        val context: Context,
        val proposalUuid: String?,
        val passengersCount: Int?,
        val proposalType: String?,
        val rideStatus: RideStatus?,
        val currentActiveRideId: Long?,
        val requestLiveEta: Boolean,
        val onImLateClick: (() -> Unit)?,
        val legsDetailsFlowType: LegsDetailsFlowType,
        val callback: Function1<LegDetailsResponse, Unit>?,
    )

    /**
     * Requests web verification for the PURCHASE_TICKETS stage, with fromNetwork passed as false.
     * The outcome is reported only through the two listeners, not returned.
     */
    private fun verifyWithListeners(
        locale: String,
        proposalUuid: String?,
        responseListener: ResponseListener<WebVerificationResponse>,
        errorListener: ErrorListener,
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
     * The caller stays suspended until one of three things happens: the error listener cancels it,
     * the leg-details step resumes it with a model, or that step resumes it with an exception.
     */
    suspend fun execute(parameters: RequestParameters): TripRouteUIModel = suspendCancellableCoroutine { continuation ->
        val locale = LocaleUtils.getLocale(parameters.context).toLanguageTag()
        val proposalUuid = parameters.proposalUuid

        verifyWithListeners(
            locale = locale,
            proposalUuid = proposalUuid,
            responseListener = object : ResponseListener<WebVerificationResponse> {
                // The arrival of a verification response is what starts the leg-details request.
                override fun onResponse(response: WebVerificationResponse?) {
                    // Runs the leg-details work in a fresh coroutine on the IO dispatcher, off the
                    // listener's callback.
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            // Only one form of authentication is sent. With a JWT token the
                            // credentials stay null. Without one, the stored account credentials
                            // are used, or null if none are stored.
                            val credentials = if (isUserJwtAuthenticatedUseCase.hasToken()) {
                                null
                            } else {
                                accountRepository.credentials.orElse(null)
                            }
                            // Without city info, cityId is null and is passed on as null.
                            val cityId = cityManager.cityInfo?.cityId
                            val clientDetails = clientUtil.getClientDetails()

                            val response = multiLegRepository.getLegsDetails(
                                credentials = credentials,
                                cityId = cityId,
                                clientDetails = clientDetails,
                                proposalUuid = parameters.proposalUuid,
                                rideStatus = parameters.rideStatus,
                                requestLiveEta = parameters.requestLiveEta,
                                apiVersion = parameters.legsDetailsFlowType
                            )

                            // On success the callback sees the raw result first, and only then is
                            // the caller resumed with the mapped model.
                            if (response.isSuccessful) {
                                parameters.callback?.invoke(response.result)
                                continuation.resume(
                                    withContext(Dispatchers.IO) {
                                        // proposal is always null here, so the mapper works only
                                        // from the leg-details response and the request
                                        // parameters.
                                        mapper.mapToTripRoute(
                                            context = parameters.context,
                                            proposalUuid = parameters.proposalUuid,
                                            proposalType = parameters.proposalType,
                                            proposal = null,
                                            response = response.result,
                                            onImLateClick = parameters.onImLateClick,
                                            rideStatus = parameters.rideStatus,
                                            currentActiveRideId = parameters.currentActiveRideId,
                                            updateTransitUnknownCommands = true,
                                            passengersCount = parameters.passengersCount,
                                            legsDetailFlowType = parameters.legsDetailsFlowType
                                        )
                                    }
                                )
                            }

                            // A failure that carries no exception is turned into an
                            // IllegalStateException, so the caller is still resumed with an error.
                            response.onFailure {
                                if (it.exception == null) continuation.resumeWithException(IllegalStateException("Failed Legs Details Call but I don't have a reason"))
                                else continuation.resumeWithException(it.exception)
                            }
                        } catch (failure: Exception) {
                            // Covers exceptions from building the request, from the repository
                            // call and from the mapper, and resumes the caller with the same
                            // exception.
                            continuation.resumeWithException(failure)
                        }
                    }
                }
            },
            errorListener = { error -> continuation.cancel(error) }
        )
    }
}
