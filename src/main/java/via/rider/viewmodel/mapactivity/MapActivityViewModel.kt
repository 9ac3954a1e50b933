/*
 * Backs the map home screen: on creation it starts coroutines in viewModelScope that watch the
 * origin and destination selections, the ready-for-booking state and heartbeat info. It turns
 * these into state machine events, analytics events and one-shot UI events. The UI reads dialogs
 * and ride-rating requests from two shared flows. These flows have no replay, so an event emitted
 * while nothing collects is lost. skipNextLocationUpdate and setInitialMapLocation share a
 * one-shot flag, so a skip must come before the set call it is meant to cancel.
 */
package via.rider.viewmodel.mapactivity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import via.rider.RiderApplication
import via.rider.account.data_manager.AccountDataManager
import via.rider.analytics.logs.trip.RequestRideEvent
import via.rider.analytics.logs.trip.RequestedRideSetDropoffEvent
import via.rider.analytics.logs.trip.RequestedRideSetPickupEvent
import via.rider.analytics.trackEvent
import via.rider.features.city.usecase.CityCenterChecker
import via.rider.features.dialog.models.ActionDialog
import via.rider.features.feedback.usecase.GenerateRideFeedbackParcelUseCase
import via.rider.features.feedback.usecase.ShouldShowFeedbackUseCase
import via.rider.features.heartbeat.HeartBeatInfoRepository
import via.rider.features.heartbeat.model.HeartbeatInfo
import via.rider.features.home_search_screen.usecase.ResolveStartMapLocationUseCase
import via.rider.features.no_show.model.NoShowModel
import via.rider.features.proposal.usecases.ProposalFlowResetUseCase
import via.rider.features.timeslots.usecase.FetchTimeslotMethodsForSubServiceZoneUseCase
import via.rider.features.timeslots.usecase.UpdateTimeslotMethodsOnOriginSelectUseCase
import via.rider.features.upcomingrides.view_model.UpcomingRideItemsViewModelDelegate
import via.rider.frontend.entity.location.toViaLatLng
import via.rider.model.RideFeedbackParcel
import via.rider.model.SearchEntryPoint
import via.rider.model.SuggestionSource
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.idle.DestinationIsReadyForProposalEvent
import via.rider.viewmodel.mapactivity.entities.OriginSelection
import via.rider.viewmodel.mapactivity.entities.trackableUserLocation
import via.statemachine.Event
import via.rider.infra.logging.ViaLogger
import warwick.uni.R

class MapActivityViewModel(
    private val originDestinationUserSelectionRepository: LocationSelectionManager,
    private val updateTimeslotMethodsOnOriginSelectUseCase: UpdateTimeslotMethodsOnOriginSelectUseCase,
    private val fetchTimeslotMethodsForSubServiceZoneUseCase: FetchTimeslotMethodsForSubServiceZoneUseCase,
    private val resolveOriginDestinationAddressesUseCase: ResolveOriginDestinationAddressesUseCase,
    private val resolveOriginDestinationLocationUseCase: ResolveOriginDestinationLocationUseCase,
    private val resetProposalFlowWhenRideStatusChangesUseCase: ProposalFlowResetUseCase,
    private val upcomingRideItemsViewModelDelegate: UpcomingRideItemsViewModelDelegate,
    private val getReadyForBookingStateUseCase: GetReadyForBookingStateUseCase,
    private val heartbeatInfoRepository: HeartBeatInfoRepository,
    private val stateMachine: TripStateMachine,
    private val accountManager: AccountDataManager,
    private val isCityCenterUseCase: CityCenterChecker,
    private val resolveStartMapLocationUseCase: ResolveStartMapLocationUseCase,
    private val shouldShowFeedbackUseCase: ShouldShowFeedbackUseCase,
    private val generateRideFeedbackParcelUseCase: GenerateRideFeedbackParcelUseCase,
) : ViewModel() {

    /**
     * One-shot flag: set by skipNextLocationUpdate and cleared by the next setInitialMapLocation,
     * which then does nothing else.
     */
    private var shouldSkipNextLocationUpdate = false

    /**
     * Starts as null and gets the resolved start point only when setInitialMapLocation sets an
     * origin.
     */
    private val selectedLocation = MutableStateFlow<LatLng?>(null)

    /**
     * No replay and no extra buffer: with collectors present, emit suspends until each takes the
     * dialog, and with none the dialog is dropped.
     */
    private val dialogEvents = MutableSharedFlow<ActionDialog>()
    private val dialogEventsFlow: SharedFlow<ActionDialog> = dialogEvents.asSharedFlow()

    private val logger = ViaLogger.getLogger(MapActivityViewModel::class.java)

    fun getDialogEvents(): SharedFlow<ActionDialog> = dialogEventsFlow

    private val rateRideEvents = MutableSharedFlow<RideFeedbackParcel>()

    /** The ride to rate, each time the heartbeat names one that still asks for feedback. */
    fun getRateRideEvents(): SharedFlow<RideFeedbackParcel> = rateRideEvents.asSharedFlow()

    /**
     * Each call launches its own coroutine, so this order only sets launch order. They then run
     * side by side and are cancelled together when viewModelScope ends.
     */
    init {
        updateTimeslotMethodsOnOriginSelect()
        fetchTimeslotMethodsForSubServiceZone()
        resolveOriginDestinationZone()
        resolveOriginDestinationAddresses()
        initiateBookingFlowWhenNeeded()
        trackOriginSelectionForAnalytics()
        trackDestinationSelectionForAnalytics()
        resetProposalFlowWhenRideStatusChanges()
        listenForNoShowMessage()
        listenForFeedbackRide()
        invalidateUpcomingRidesWhenNeeded()
    }

    /**
     * Has effect only on the next setInitialMapLocation call, which consumes it whatever origin is
     * passed.
     */
    fun skipNextLocationUpdate() {
        shouldSkipNextLocationUpdate = true
    }

    fun refreshUpcomingRideItems() {
        upcomingRideItemsViewModelDelegate.refreshUpcomingRides()
    }

    /** The upcoming rides are loaded again on each tick while the home search screen shows. */
    private fun invalidateUpcomingRidesWhenNeeded() {
        viewModelScope.launch { upcomingRideItemsViewModelDelegate.invalidateUpcomingRidesWhenNeeded() }
    }

    /**
     * Either consumes the skip flag, or resolves a start point from origin (which may be null) and
     * stores it as a MapHomeScreen origin. A null start point is only logged, and a failed
     * toViaLatLng conversion silently sets nothing. Example: if the resolved point is the city
     * center, the origin is tagged MapPin rather than CurrentLocation.
     */
    fun setInitialMapLocation(origin: LatLng?) {
        if (shouldSkipNextLocationUpdate) {
            shouldSkipNextLocationUpdate = false
        } else {
            val startLocation = resolveStartMapLocationUseCase(origin)
            if (startLocation == null) {
                logger.info("HomeLaunchChips setInitialMapLocation skipped; startLocation=null input=$origin")
            }
            if (startLocation != null) {
                val viaLatLng = startLocation.toViaLatLng()
                viaLatLng?.let {
                    originDestinationUserSelectionRepository.setOrigin(
                        origin = it,
                        source = SearchEntryPoint.MapHomeScreen,
                        locationType = if (isCityCenterUseCase.isAtCityCenter(it)) SuggestionSource.MapPin
                        else SuggestionSource.CurrentLocation,
                    )
                    selectedLocation.value = startLocation
                }
            }
        }
    }

    /**
     * Each ReadyForBooking value dispatches the proposal event first and then starts one analytics
     * flow. flatMapLatest cancels an analytics flow still waiting for selections when the next
     * ReadyForBooking arrives. The empty collect exists only to drive the chain.
     */
    private fun initiateBookingFlowWhenNeeded() = viewModelScope.launch {
        getReadyForBookingStateUseCase.observeReadyForBooking()
            .filter { it == ReadyForBookingState.ReadyForBooking }
            .onEach { stateMachine.dispatch(Event.Builder(DestinationIsReadyForProposalEvent::class.java)) }
            .flatMapLatest {
                notifyAnalyticsReadyForProposal()
            }.collect { }
    }

    /**
     * combine emits only after both selection flows have emitted at least once. The filter waits
     * until both sides carry a suggestion source, and take(1) ends the flow after one
     * RequestRideEvent per ready state. The ride credit is read from the account's current value
     * and is null if any link in that chain is missing.
     */
    private fun notifyAnalyticsReadyForProposal(): Flow<Pair<OriginSelection?, OriginSelection?>> =
        combine(
            originDestinationUserSelectionRepository.originSelectionFlow(),
            originDestinationUserSelectionRepository.destinationSelectionFlow()
        ) { origin, destination -> origin to destination }
            .filter { (origin, destination) ->
                origin?.suggestionSource != null && destination?.suggestionSource != null
            }.take(1)
            .onEach { (origin, destination) ->
                trackEvent(
                    RequestRideEvent(
                        false,
                        viaOriginLatLng = origin?.viaLatLng,
                        pickupSelectionOption = origin?.searchEntryPoint
                            ?: SearchEntryPoint.NotAvailable,
                        pickupSelectionType = origin?.suggestionSource
                            ?: SuggestionSource.NotAvailable,

                        viaDestinationLatLng = destination?.viaLatLng,
                        dropOffSelectionOption = destination?.searchEntryPoint
                            ?: SearchEntryPoint.NotAvailable,
                        dropOffSelectionType = destination?.suggestionSource
                            ?: SuggestionSource.NotAvailable,
                        balanceRideCredit = accountManager.getData().value?.riderAccount?.accountBalance?.balanceRideCredit
                    )
                )
            }

    /**
     * Runs the suspend use case once inside viewModelScope, so it stops when the view model is
     * cleared.
     */
    private fun fetchTimeslotMethodsForSubServiceZone() = viewModelScope.launch {
        fetchTimeslotMethodsForSubServiceZoneUseCase()
    }

    /**
     * Deduplication is by consecutive ride id only. Example: heartbeats for rides 7, 7, 9, 7 show
     * three dialogs (7, 9, 7). Heartbeats that yield no model are dropped before the comparison.
     */
    private fun listenForNoShowMessage() = viewModelScope.launch {
        heartbeatInfoRepository.heartBeatInfoFlow
            .mapNotNull(::toNoShowModel)
            .distinctUntilChangedBy { it.rideId }
            .collect { emitNoShowDialog(it.message) }
    }

    /** A heartbeat's feedback ride that ShouldShowFeedbackUseCase lets through asks for the rating screen once. */
    private fun listenForFeedbackRide() = viewModelScope.launch {
        // Deduplication happens before the parcel is built. If generate() returns null, nothing is
        // emitted, yet that feedback id still counts as seen until a different id arrives.
        heartbeatInfoRepository.heartBeatInfoFlow
            .filter { it.feedbackRideId != null && shouldShowFeedbackUseCase.shouldShowFeedback(it) }
            .distinctUntilChangedBy { it.feedbackRideId }
            .mapNotNull { generateRideFeedbackParcelUseCase.generate() }
            .collect { rateRideEvents.emit(it) }
    }

    /**
     * The button text comes from the application's resources each time a dialog is built. The OK
     * click handler does nothing itself.
     */
    private suspend fun emitNoShowDialog(message: String) {
        dialogEvents.emit(
            ActionDialog(
                tag = "no_show_message_dialog",
                true,
                true,
                message = message,
                primaryButtonText = RiderApplication.getInstance().getString(R.string.ok),
                onPrimaryButtonClick = {}
            )
        )
    }

    /**
     * Returns null, so mapNotNull skips the heartbeat, when the ride id, the ride details or a
     * non-blank no-show message is missing. Example: a message of only spaces yields null.
     */
    private fun toNoShowModel(heartbeatInfo: HeartbeatInfo): NoShowModel? {
        val rideId = heartbeatInfo.rideId ?: return null
        val rideDetails = heartbeatInfo.rideDetails ?: return null
        val noShowMessage = rideDetails.noShowMessage?.takeIf { it.isNotBlank() } ?: return null
        return NoShowModel(
            rideId = rideId.toLong(),
            message = noShowMessage
        )
    }

    /**
     * Runs the reset use case in viewModelScope, so the reset work lives only as long as this view
     * model.
     */
    private fun resetProposalFlowWhenRideStatusChanges() = viewModelScope.launch {
        resetProposalFlowWhenRideStatusChangesUseCase.resetProposalFlow()
    }

    /**
     * Starts the address resolution use case in viewModelScope, so its work is cancelled when the
     * view model is cleared.
     */
    private fun resolveOriginDestinationAddresses() = viewModelScope.launch {
        resolveOriginDestinationAddressesUseCase.invoke()
    }

    /**
     * Starts the location resolution use case in viewModelScope, so its work is cancelled when the
     * view model is cleared.
     */
    private fun resolveOriginDestinationZone() = viewModelScope.launch {
        resolveOriginDestinationLocationUseCase.invoke()
    }

    private fun trackDestinationSelectionForAnalytics() {
        viewModelScope.launch {
            // Unlike the origin tracker, this one keeps selections with a NotAvailable entry point
            // and only skips null values.
            originDestinationUserSelectionRepository.destinationSelectionFlow()
                .trackableUserLocation().collect {
                    it?.let {
                        trackEvent(RequestedRideSetDropoffEvent(it))
                    }
                }
        }
    }

    private fun trackOriginSelectionForAnalytics() {
        viewModelScope.launch {
            // Null selections and those with a NotAvailable entry point are both filtered out, so
            // only selections with a known entry point log a pickup event.
            originDestinationUserSelectionRepository.originSelectionFlow()
                .trackableUserLocation().filterNotNull().filter {
                it.searchEntryPoint != SearchEntryPoint.NotAvailable
            }.collect {
                trackEvent(
                    RequestedRideSetPickupEvent(
                        it
                    )
                )
            }
        }
    }

    /**
     * Runs the origin-select timeslot use case in viewModelScope, so it stops when the view model
     * is cleared.
     */
    private fun updateTimeslotMethodsOnOriginSelect() = viewModelScope.launch {
        updateTimeslotMethodsOnOriginSelectUseCase.invoke()

    }
}
