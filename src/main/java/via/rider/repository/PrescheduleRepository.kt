/*
 * Sends the network requests for prescheduled and recurring rides: timeslots, timeslot methods,
 * validation, booking, plus-one types and price breakdown. Each request carries the credentials,
 * the current city id and the client identity. The two callback-based timeslot calls record the
 * request in flight in ProposalsRepository.sSentRequests and remove it when answered. The suspend
 * functions wrap callback requests in suspendCancellableCoroutine, resuming with the response or
 * throwing the APIError. rideDetails and seriesDetails build the bodies that validateRide and
 * bookProposal take.
 */
package via.rider.repository

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

import via.rider.account.AccountCredentialsRepository
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.city.CityManager
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.location.UserVisibleLocation
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.entity.ride.RideProposal
import via.rider.frontend.entity.ride.RideTask
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeriesDetails
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeriesRideDetails
import via.rider.frontend.entity.ride.recurring.RecurringType
import via.rider.frontend.request.BookRecurringPrescheduledRideRequest
import via.rider.frontend.request.GetPassengersTypesRequest
import via.rider.frontend.request.GetPrescheduledTimeslotsMethodsRequest
import via.rider.frontend.request.PriceBreakdownRequest
import via.rider.frontend.request.GetPrescheduledTimeslotsRequest
import via.rider.frontend.request.ValidateRecurringPrescheduledRideRequest
import via.rider.frontend.request.body.GetPrescheduledTimeslotsMethodsReq
import via.rider.frontend.request.body.GetPrescheduledTimeslotsReq
import via.rider.frontend.response.GetPassengersTypesResponse
import via.rider.frontend.response.PrescheduledTimeslotsMethodsResponse
import via.rider.frontend.response.PriceBreakdownResponse
import via.rider.frontend.response.PrescheduledRecurringRideResponse
import via.rider.frontend.response.PrescheduledTimeslotsResponse
import via.rider.frontend.response.ValidatePrescheduledRideResponse
import via.rider.components.timepicker.timeslots.RideSchedule
import via.rider.infra.frontend.BaseRequest
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.util.ClientUtil

/**
 * Holds no state beyond its injected dependencies, so every call reads the city id and credentials
 * as they are at that moment.
 */
class PrescheduleRepository @Inject constructor(
    private val accountRepository: AccountCredentialsRepository,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    private val cityManager: CityManager,
    private val clientUtil: ClientUtil,
) {
    /**
     * Null whenever a JWT token is present, and also when the account repository holds no
     * credentials (orElse(null)). It is evaluated anew for each request.
     */
    private val credentials: WhoAmI?
        get() = if (isUserJwtAuthenticatedUseCase.hasToken()) null else accountRepository.getCredentials()
                    .orElse(null)

    fun requestTimeslots(originLatLng: ViaLatLng, destinationLatLng: ViaLatLng?, timeslotMethod: String?, listener: ResponseListener<PrescheduledTimeslotsResponse>, errorListener: ErrorListener) {
        // A null destination is passed through as is, so a request may carry only the origin.
        val getPrescheduledTimeslotsRequest: BaseRequest<PrescheduledTimeslotsResponse, GetPrescheduledTimeslotsReq> = GetPrescheduledTimeslotsRequest(
            credentials, cityManager.getCityId(), clientUtil.clientId, originLatLng, destinationLatLng,
            timeslotMethod,
            { response: PrescheduledTimeslotsResponse? ->
                ProposalsRepository.sSentRequests.remove(GetPrescheduledTimeslotsRequest::class.java)
                // The entry is removed before the listener runs, so a new request started from the
                // listener is not removed by this one.
                listener.onResponse(response)
            },
            { error: APIError? ->
                ProposalsRepository.sSentRequests.remove(GetPrescheduledTimeslotsRequest::class.java)
                errorListener.onErrorResponse(error)
            }
        )
        // The request is recorded after send(). The key is the request class, so a second call
        // replaces the entry of the first.
        getPrescheduledTimeslotsRequest.send()
        ProposalsRepository.sSentRequests[GetPrescheduledTimeslotsRequest::class.java] = getPrescheduledTimeslotsRequest
    }

    /**
     * Asks which timeslot methods apply between the two points. Unlike requestTimeslots, the
     * destination is required here.
     */
    fun requestTimeslotsMethods(originLatLng: ViaLatLng, destinationLatLng: ViaLatLng, listener: ResponseListener<PrescheduledTimeslotsMethodsResponse>, errorListener: ErrorListener) {
        val getPrescheduledTimeslotsMethodsRequest: BaseRequest<PrescheduledTimeslotsMethodsResponse, GetPrescheduledTimeslotsMethodsReq> =
            GetPrescheduledTimeslotsMethodsRequest(
                credentials, cityManager.getCityId(), clientUtil.getClientId(),
                originLatLng,
                destinationLatLng,
                { response: PrescheduledTimeslotsMethodsResponse? ->
                    ProposalsRepository.sSentRequests.remove(ValidateRecurringPrescheduledRideRequest::class.java)
                    listener.onResponse(response)
                },
                { error: APIError? ->
                    ProposalsRepository.sSentRequests.remove(ValidateRecurringPrescheduledRideRequest::class.java)
                    errorListener.onErrorResponse(error)
                }
            )
        getPrescheduledTimeslotsMethodsRequest.send()
        ProposalsRepository.sSentRequests[ValidateRecurringPrescheduledRideRequest::class.java] = getPrescheduledTimeslotsMethodsRequest
    }

    /**
     * Suspends until one callback fires: a response resumes the caller, and an APIError is
     * rethrown to it. No cancellation handler is registered, so cancelling the coroutine does not
     * stop the network request.
     */
    suspend fun requestTimeslots(originLatLng: ViaLatLng, destinationLatLng: ViaLatLng?, timeslotMethod: String?): PrescheduledTimeslotsResponse? {
        return suspendCancellableCoroutine { continuation -> requestTimeslots(originLatLng, destinationLatLng,
            timeslotMethod,
            listener = { response -> continuation.resume(response!!) },
            errorListener = { error -> continuation.resumeWithException(error!!) })
        }
    }

    /**
     * The ride from [origin] to [destination], now or (with [rideSchedule]) in its timeslot, as the
     * validate and book requests describe it. Timeslot times are in seconds.
     */
    fun rideDetails(origin: ViaLatLng, originAddress: String?, destination: ViaLatLng, destinationAddress: String?,
                    rideSchedule: RideSchedule?, timeslotMethod: String?): PrescheduledRecurringSeriesRideDetails =
        PrescheduledRecurringSeriesRideDetails(
            rideSchedule?.startTime?.let { it.time / 1000 }, rideSchedule?.endTime?.let { it.time / 1000 }, timeslotMethod,
            null, rideTask(origin, originAddress), rideTask(destination, destinationAddress), null, null,
        )

    /**
     * The repetition of a [rideSchedule] that repeats, as the validate and book requests describe it
     * (days of the week from Sunday, 0; dates in seconds), or null for a single ride.
     */
    fun seriesDetails(rideSchedule: RideSchedule?): PrescheduledRecurringSeriesDetails? =
        rideSchedule?.takeIf { it.isRecurring }?.let { schedule ->
            PrescheduledRecurringSeriesDetails().apply {
                // Every repeating schedule is sent with this one recurring type.
                recurringType = RecurringType.CD
                // Each day's index is sent, Sunday being 0; a schedule on Monday and Wednesday
                // gives [1, 3].
                daysOfWeek = schedule.days.map { it.index }
                // Milliseconds become seconds by integer division, so 1700000000999 ms gives
                // 1700000000. The series starts from the same startTime that rideDetails uses for
                // the timeslot start.
                startDateTs = schedule.startTime?.let { it.time / 1000 }
                // Stays null when the schedule has no seriesEndDate.
                endDateTs = schedule.seriesEndDate?.let { it.time / 1000 }
            }
        }

    /**
     * Only the location's coordinates and its address description are set; the eight remaining
     * RideTask fields are passed as null.
     */
    private fun rideTask(latLng: ViaLatLng, address: String?): RideTask =
        RideTask(UserVisibleLocation().apply { setLatLng(latLng); description = address }, null, null, null, null, null, null, null, null)

    /** Asks for the proposals for the ride (of the [series]); an error (a refused ride) is thrown as the APIError. */
    suspend fun validateRide(rideDetails: PrescheduledRecurringSeriesRideDetails, series: PrescheduledRecurringSeriesDetails?,
                             pickupNote: String?, dropoffNote: String?): ValidatePrescheduledRideResponse =
        suspendCancellableCoroutine { continuation ->
            ValidateRecurringPrescheduledRideRequest(
                credentials, cityManager.getCityId(), rideDetails, series, null, null, clientUtil.clientDetails, pickupNote, dropoffNote,
                { response: ValidatePrescheduledRideResponse? -> continuation.resume(response!!) },
                { error: APIError? -> continuation.resumeWithException(error!!) },
                emptyList(),
            ).send()
        }

    /** Books the [proposal] for the ride (of the [series]); an error is thrown as the APIError. */
    suspend fun bookProposal(proposal: RideProposal, rideDetails: PrescheduledRecurringSeriesRideDetails?,
                             series: PrescheduledRecurringSeriesDetails?): PrescheduledRecurringRideResponse =
        suspendCancellableCoroutine { continuation ->
            BookRecurringPrescheduledRideRequest(
                credentials, cityManager.getCityId(), BookingFeatureToggles(false), proposal.proposalUUID, null, rideDetails, series,
                null, null, clientUtil.clientDetails, null, null, null,
                { response: PrescheduledRecurringRideResponse? -> continuation.resume(response!!) },
                { error: APIError? -> continuation.resumeWithException(error!!) },
            ).send()
        }

    /** The plus-one types (passengers and items) a rider may bring; an error is thrown as the APIError. */
    suspend fun plusOneTypes(): GetPassengersTypesResponse =
        suspendCancellableCoroutine { continuation ->
            GetPassengersTypesRequest(
                credentials, cityManager.getCityId(), clientUtil.clientDetails, null,
                { response: GetPassengersTypesResponse? -> continuation.resume(response!!) },
                { error: APIError? -> continuation.resumeWithException(error!!) },
            ).send()
        }

    /** How the price of the proposal [proposalId] adds up; an error is thrown as the APIError. */
    suspend fun priceBreakdown(proposalId: Long): PriceBreakdownResponse =
        suspendCancellableCoroutine { continuation ->
            PriceBreakdownRequest(
                credentials, cityManager.getCityId(), clientUtil.clientDetails, proposalId,
                { response: PriceBreakdownResponse? -> continuation.resume(response!!) },
                { error: APIError? -> continuation.resumeWithException(error!!) },
            ).send()
        }
}
