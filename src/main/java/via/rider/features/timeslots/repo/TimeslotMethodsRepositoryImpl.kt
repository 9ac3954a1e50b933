/*
 * Fetches the timeslot methods available for a city and route and publishes the outcome through
 * state flows. fetchTimeslotMethods launches loadTimeslotMethods on the IO dispatcher and replaces
 * any earlier fetch. The request listeners write the result into _timeslotMethodsResponse, copy
 * the methods and booking types into preschedulingTimeslotsRepository, and set _isFetching to true
 * on both paths. Exceptions that escape the launched coroutine are logged, not rethrown.
 */
package via.rider.features.timeslots.repo

import kotlin.Result
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import via.rider.account.AccountCredentialsRepository
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.entity.ride.recurring.BookingTypeEnum
import via.rider.frontend.request.GetPrescheduledTimeslotsMethodsRequest
import via.rider.frontend.response.PrescheduledTimeslotsMethodsResponse
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.infra.logging.ViaLogger
import via.rider.repository.PreschedulingTimeslotsRepository
import via.rider.util.ClientUtil

class TimeslotMethodsRepositoryImpl(
    private val accountRepository: AccountCredentialsRepository,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    private val clientUtil: ClientUtil,
    private val preschedulingTimeslotsRepository: PreschedulingTimeslotsRepository
) : TimeslotMethodsRepository {

    private val _isFetching = MutableStateFlow(false)
    override val isFetching: StateFlow<Boolean> = _isFetching

    private val _bookingTypes = MutableStateFlow<List<BookingTypeEnum>>(emptyList())
    override val bookingTypes: MutableStateFlow<List<BookingTypeEnum>> = _bookingTypes

    /**
     * Null until the first request finishes; after that it holds the most recent success or
     * failure, and a failure replaces an earlier success.
     */
    private val _timeslotMethodsResponse =
        MutableStateFlow<Result<PrescheduledTimeslotsMethodsResponse>?>(
            null
        )
    override val timeslotMethodsResponse: StateFlow<Result<PrescheduledTimeslotsMethodsResponse>?>
        get() = _timeslotMethodsResponse

    override fun startFetching() {
        _isFetching.value = true
    }

    /**
     * A fresh Job() is active but attached to nothing, so the first fetch only cancels this
     * placeholder.
     */
    private var fetchJob: Job = Job()

    override fun fetchTimeslotMethods(
        cityId: Long,
        originLatLng: ViaLatLng,
        destinationLatLng: ViaLatLng?
    ) {
        // Cancelling the earlier job makes its continuation inactive, so the listeners drop that
        // request's late reply. For example, fetching city 1 and then city 2 before city 1 answers
        // leaves only city 2 in the flows. The network request itself keeps running.
        if (fetchJob.isActive) {
            fetchJob.cancel()
        }

        // Each call builds a new scope. The handler logs exceptions thrown out of
        // loadTimeslotMethods, such as the error listener's APIError. Cancellation of a replaced
        // job is not reported to it.
        fetchJob = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
            logger.warning(
                "Error while fetching timeslot methods",
                exception
            )
        }).launch {
            // The returned response is discarded; observers see results only through the flows
            // written by the listeners.
            loadTimeslotMethods(
                cityId = cityId,
                originLatLng = originLatLng,
                destinationLatLng = destinationLatLng
            )
        }
    }

    /**
     * Replaces the whole list instead of merging it, and also sets the fetching flag.
     */
    override fun updateBookingTypes(listOf: List<BookingTypeEnum>) {
        _bookingTypes.value = listOf
        _isFetching.value = true
    }

    suspend fun loadTimeslotMethods(
        cityId: Long,
        originLatLng: ViaLatLng,
        destinationLatLng: ViaLatLng?,
    ): PrescheduledTimeslotsMethodsResponse {
        return suspendCancellableCoroutine<PrescheduledTimeslotsMethodsResponse> { continuation ->
            GetPrescheduledTimeslotsMethodsRequest(
                // Credentials are only attached when the user is not authenticated via JWT
                if (!isUserJwtAuthenticatedUseCase.hasToken()) {
                    accountRepository.getCredentials().orElse(null)
                } else null,
                cityId,
                clientUtil.getClientDetails(),
                originLatLng,
                destinationLatLng,
                object :
                    ResponseListener<PrescheduledTimeslotsMethodsResponse> {
                    override fun onResponse(response: PrescheduledTimeslotsMethodsResponse) {
                        // Drops replies that arrive after the awaiting coroutine was cancelled, so
                        // stale data never reaches any store.
                        if (!continuation.isActive) return
                        _timeslotMethodsResponse.value = Result.success(response)
                        preschedulingTimeslotsRepository.setSupportedTimeslotMethods(
                            response.supportedTimeslotsMethods
                        )
                        preschedulingTimeslotsRepository.setBookingTypes(
                            response.bookingTypes
                        )
                        // When response.bookingTypes is null, the other repository receives null,
                        // but _bookingTypes becomes an empty list.
                        updateBookingTypes(response.bookingTypes ?: emptyList())
                        continuation.resume(response)
                    }
                },
                object : ErrorListener {
                    override fun onErrorResponse(e: APIError?) {
                        if (!continuation.isActive) return
                        _timeslotMethodsResponse.value = Result.failure(e!!)
                        // This makes loadTimeslotMethods throw the error, which ends the launched
                        // job and sends the error to the logging handler.
                        continuation.resumeWithException(e)
                        startFetching()
                    }
                }
            ).send()
        }
    }

    companion object {
        /**
         * The logger is keyed to the interface class, so its warnings appear under
         * TimeslotMethodsRepository.
         */
        private val logger = ViaLogger.getLogger(TimeslotMethodsRepository::class.java)
    }
}
