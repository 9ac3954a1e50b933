/*
 * Keeps the current trip's legs in a state flow and, on every setLegs, recomputes a set of boolean
 * state flows from them with the injected check use cases; screens observe those flows or read
 * hasActiveMultiLeg. The legs-details and single-ride cancel calls wrap callback requests in
 * suspend functions. The details call returns errors as values, while the cancel call throws them.
 * Derived flags start as null until legs are first set, and clear returns them to the values an
 * empty list yields rather than to null.
 */
package via.rider.activities.multileg

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import via.rider.activities.multileg.usecase.FirstLegFinishedCheck
import via.rider.activities.multileg.usecase.InterModalLegsChecker
import via.rider.activities.multileg.usecase.JourneyLegChecker
import via.rider.activities.multileg.usecase.LegsCompletedCheck
import via.rider.activities.multileg.usecase.SingleLegFinishedCheck
import via.rider.activities.multileg.usecase.SingleMultiLegCheck
import via.rider.activities.multileg.usecase.ViaJourneyEndCheck
import via.rider.features.intermodal.model.LegStatusProvider
import via.rider.features.intermodal.model.MultiLegTypeProvider
import via.rider.features.trip_details.model.ViaRideLegUiModel
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.entity.ride.RideStatus
import via.rider.frontend.network.ApiResult
import via.rider.frontend.request.CancelRecurringPrescheduledRideRequest
import via.rider.frontend.request.LegDetailsRequest
import via.rider.frontend.request.LegsDetailsFlowType
import via.rider.frontend.response.CancelPrescheduledRecurringSeriesRideResponse
import via.rider.frontend.response.LegDetailsResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Holds the legs of the multi-leg trip on screen and what the trip screens derive from them (is it
 * intermodal, which legs are finished, may multi-leg feedback be asked), and sends the legs
 * details and cancellation calls of multi-leg trips.
 */
class MultiLegRepository(
    private val journeyLegChecker: JourneyLegChecker,
    private val legsCompletedCheck: LegsCompletedCheck,
    private val singleLegFinishedCheck: SingleLegFinishedCheck,
    private val singleMultiLegCheck: SingleMultiLegCheck,
    private val firstLegFinishedCheck: FirstLegFinishedCheck,
    private val interModalLegsChecker: InterModalLegsChecker,
    private val viaJourneyEndCheck: ViaJourneyEndCheck,
) {
    private val legs = MutableStateFlow<List<Any>>(emptyList())
    private val multiLegFeedbackEnabled = MutableStateFlow<Boolean?>(null)
    private val multiLegHasLegs = MutableStateFlow<Boolean?>(null)
    private val multiLegActive = MutableStateFlow<Boolean?>(null)
    private val intermodalTrip = MutableStateFlow<Boolean?>(null)
    private val firstLegFinished = MutableStateFlow<Boolean?>(null)
    private val intermodalLegsFinished = MutableStateFlow<Boolean?>(null)
    private val cancellationHandledInScreen = MutableStateFlow<Boolean?>(null)

    val isIntermodalTrip: StateFlow<Boolean?> = intermodalTrip.asStateFlow()
    val intermodalFirstLegFinished: StateFlow<Boolean?> = firstLegFinished.asStateFlow()
    val multiLegIntermodalLegsFinished: StateFlow<Boolean?> = intermodalLegsFinished.asStateFlow()
    val isCancellationHandledInScreen: StateFlow<Boolean?> = cancellationHandledInScreen.asStateFlow()

    /** Replaces the legs and recomputes every derived flag from them. */
    fun setLegs(newLegs: List<Any?>) {
        val nonNullLegs = newLegs.filterNotNull()
        legs.value = nonNullLegs
        // A leg implementing both interfaces appears in both lists, and a leg implementing neither
        // is kept in legs but ignored by every check.
        val typedLegs = nonNullLegs.filterIsInstance<MultiLegTypeProvider>()
        val statusLegs = nonNullLegs.filterIsInstance<LegStatusProvider>()
        val legsCompleted = legsCompletedCheck.isLegsCompleted(statusLegs)
        val isFirstLegFinished = firstLegFinishedCheck.isFirstLegFinished(typedLegs)
        val isLastViaLegFinished = singleLegFinishedCheck.isSingleLegFinished(typedLegs)
        val isSingleMultiLeg = singleMultiLegCheck.isSingleMultiLeg(typedLegs)
        // Null when no leg carries a type; otherwise it tells whether the first typed leg is a Via
        // leg.
        val firstLegIsVia = typedLegs.firstOrNull()?.multiLegType?.isViaType()

        multiLegHasLegs.value = nonNullLegs.isNotEmpty()
        intermodalTrip.value = interModalLegsChecker.isInterModal(typedLegs)
        firstLegFinished.value = isFirstLegFinished
        intermodalLegsFinished.value =
            viaJourneyEndCheck.isViaJourneyFinished(isLastViaLegFinished, legsCompleted, firstLegIsVia) || legsCompleted
        // Active only while the journey has intermodal legs that are not all completed; completing
        // them turns it false on the next setLegs.
        multiLegActive.value = journeyLegChecker.hasMultiLegIntermodal(typedLegs) && !legsCompleted
        // && binds before ||, so with the legs not all completed, feedback is still enabled for a
        // single multi-leg trip whose last Via leg finished: completed=false, single=true,
        // lastFinished=true gives true.
        multiLegFeedbackEnabled.value = legsCompleted || isSingleMultiLeg && isLastViaLegFinished
    }

    fun setCancellationHandledInScreen(handled: Boolean?) {
        // Kept apart from the legs, so setLegs never touches it; only this setter and clear change
        // it.
        cancellationHandledInScreen.value = handled
    }

    fun clear() {
        setLegs(emptyList())
        cancellationHandledInScreen.value = null
    }

    fun getMultiLegFeedbackEnabledFlow(): StateFlow<Boolean?> = multiLegFeedbackEnabled

    fun getMultiLegHasLegsFlow(): StateFlow<Boolean?> = multiLegHasLegs

    /** True while a multi-leg journey with unfinished legs is on screen. */
    fun getMultiLegNotActiveFlow(): StateFlow<Boolean?> = multiLegActive

    /**
     * A null flag, before any legs were set, counts as not active.
     */
    fun hasActiveMultiLeg(): Boolean = multiLegActive.value == true

    /** Ride ids of the Via legs of the current trip, in leg order. */
    fun getMultiLegRideIds(): Flow<List<Long>> =
        legs.map { current -> current.filterIsInstance<ViaRideLegUiModel>().mapNotNull { it.rideId } }

    /**
     * Passes its arguments straight through to fetchLegDetails, with the client details in the
     * deviceId position and apiVersion as the flow type.
     */
    suspend fun getLegsDetails(
        credentials: WhoAmI?,
        cityId: Long?,
        clientDetails: ClientDetails?,
        proposalUuid: String?,
        rideStatus: RideStatus?,
        requestLiveEta: Boolean,
        apiVersion: LegsDetailsFlowType?,
    ): ApiResult<LegDetailsResponse> =
        fetchLegDetails(credentials, cityId, clientDetails, proposalUuid, rideStatus, requestLiveEta, apiVersion)

    /**
     * Suspends until the request calls back. A success and every error are both returned as
     * ApiResult values rather than thrown. The isActive checks drop a callback that arrives after
     * the caller's coroutine was cancelled or after another callback already resumed it.
     */
    suspend fun fetchLegDetails(
        whoAmI: WhoAmI?,
        cityId: Long?,
        deviceId: ClientDetails?,
        proposalUuid: String?,
        rideStatus: RideStatus?,
        requestLiveEta: Boolean,
        flowType: LegsDetailsFlowType?,
    ): ApiResult<LegDetailsResponse> =
        suspendCancellableCoroutine { continuation ->
            LegDetailsRequest(
                whoAmI,
                cityId,
                deviceId,
                proposalUuid,
                { response ->
                    if (!continuation.isActive) return@LegDetailsRequest
                    if (response != null) {
                        continuation.resume(ApiResult.Success(response))
                    } else {
                        // A null response becomes a failure instead of a success holding null.
                        continuation.resume(ApiResult.Failure(IllegalStateException("empty legs details response")))
                    }
                },
                { error -> if (continuation.isActive) continuation.resume(ApiResult.Failure(error)) },
                rideStatus?.name,
                requestLiveEta,
                flowType,
            ).send()
        }

    /** Cancels one ride of a multi-leg trip (not its whole series). */
    suspend fun cancelRide(
        whoAmI: WhoAmI?,
        cityId: Long?,
        clientDetails: ClientDetails?,
        rideId: Long?,
        cancellationReasonText: String?,
    ): CancelPrescheduledRecurringSeriesRideResponse =
        suspendCancellableCoroutine { continuation ->
            CancelRecurringPrescheduledRideRequest(
                whoAmI,
                cityId,
                rideId,
                false,
                clientDetails,
                cancellationReasonText,
                { response -> if (continuation.isActive) continuation.resume(response) },
                { error -> if (continuation.isActive) continuation.resumeWithException(error) },
            ).send()
        }
}
