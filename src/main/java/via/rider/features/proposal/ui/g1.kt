package via.rider.features.proposal.ui

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.math.ceil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import via.rider.components.components.ProposalTimerAction
import via.rider.features.accept_proposals.usecase.GetProposalOptionUseCase
import via.rider.features.booking_flow.usecases.statemachine.migration.BookingSelections
import via.rider.features.booking_flow.usecases.statemachine.migration.BookingSelectionsEvent
import via.rider.features.common.drawer.DrawerRouter
import via.rider.features.flexity_reader.data.network.model.FlexityProposalOption
import via.rider.features.proposal.mapper.ProposalCtaMapper
import via.rider.features.proposal.model.ProposalButtonModel
import via.rider.features.proposal.model.ProposalEvent
import via.rider.features.proposal_terms_and_conditions.repository.ProposalTermsAndConditionsRepository
import via.rider.features.proposal_terms_and_conditions.usecase.TermsAndConditionsUseCase
import via.rider.features.timer.TimerObject
import via.rider.features.timer.TimerState
import via.rider.frontend.entity.ride.RideProposalContainer
import via.rider.frontend.entity.ride.RideProposal
import via.rider.frontend.response.PriceBreakdownResponse
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeriesRideDetails
import via.rider.infra.frontend.error.APIError
import via.rider.statemachine.payload.ProposalStatePayload
import via.rider.repository.PrescheduleRepository
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.proposal.RebookExpiredPreschdeuledProposalEvent
import via.rider.statemachine.events.proposal.ValidatePreschedulesRideResponseEvent
import via.rider.statemachine.events.proposal.preschedule.ValidatePrescheduledRideResponseProcessedEvent
import via.rider.statemachine.states.proposal.preschedule.PrescheduleProposalsListState
import via.rider.statemachine.states.proposal.preschedule.RequestingValidatePrescheduledRideState
import via.rider.viewmodel.ExceptionWrapper
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider
import via.statemachine.Event

/**
 * The proposals of the booking flow (ProposalUiNameHolder names this view model): when the trip
 * state asks for them the ride from the selected pickup to the selected drop-off is validated, and
 * the proposals of the response, while listed, are published for the proposal drawer, with their
 * countdown and their proposal options. A ride the server refuses is published as its APIError.
 */
class g1(
    private val prescheduleRepository: PrescheduleRepository,
    private val userLocationSelectionProvider: UserLocationSelectionProvider,
    private val tripStateMachine: TripStateMachine,
    private val getProposalOptionUseCase: GetProposalOptionUseCase,
    private val proposalCtaMapper: ProposalCtaMapper,
    private val termsAndConditionsUseCase: TermsAndConditionsUseCase,
    private val termsAndConditionsRepository: ProposalTermsAndConditionsRepository,
    private val drawerRouter: DrawerRouter,
) : ViewModel() {

    private val apiErrors = MutableSharedFlow<ExceptionWrapper.ApiErrorWrapper>(extraBufferCapacity = 1)
    val proposalApiErrorFlow: Flow<ExceptionWrapper.ApiErrorWrapper> = apiErrors

    /** The ride as last validated; booking one of its proposals names it again. */
    var rideDetails: PrescheduledRecurringSeriesRideDetails? = null
        private set

    val proposals: StateFlow<List<RideProposal>> = tripStateMachine.stateFlow
        .map { state ->
            (state as? PrescheduleProposalsListState)?.getStatePayload()?.validatePrescheduledRideResponse?.proposals.orEmpty()
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val proposalTimer = TimerObject(viewModelScope)

    /** The proposals' countdown while the listed state shows it (its progress container), else null. */
    val countdown: StateFlow<TimerState?> = combine(tripStateMachine.stateFlow, proposalTimer.state) { state, timer ->
        timer.takeIf { state is PrescheduleProposalsListState && state.getProposalsProgressContainerVisibility() == View.VISIBLE }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The proposal options (of the settings) that offer the listed proposals, by id. */
    val proposalOptions = MutableStateFlow<Map<String, FlexityProposalOption>>(emptyMap())

    private val events = MutableSharedFlow<ProposalEvent>(extraBufferCapacity = 1)
    /** An external provider's link to open, or the error dialog to show. */
    val proposalEvents: SharedFlow<ProposalEvent> = events

    init {
        // Each new list of proposals whose state asks for the timer counts down their time to expiry.
        viewModelScope.launch {
            tripStateMachine.stateFlow.map { state ->
                (state as? PrescheduleProposalsListState)?.takeIf { it.getProposalTimerAction() == ProposalTimerAction.START }
                    ?.getStatePayload()?.validatePrescheduledRideResponse
            }.distinctUntilChanged { old, new -> old === new }.collect { response ->
                val seconds = response?.proposals?.firstNotNullOfOrNull { it.timeToExpiry }
                if (seconds != null) proposalTimer.startTimer(ceil(seconds).toInt()) else proposalTimer.cancelTimer()
            }
        }
        viewModelScope.launch {
            proposals.collect { listed ->
                proposalOptions.value = listed.mapNotNull { it.proposalOptionsId }.distinct()
                    .mapNotNull { id -> getProposalOptionUseCase(id)?.let { id to it } }.toMap()
            }
        }
        // Each saving of the booking flow's selections that asks for a validation: also again from a
        // refused one (another timeslot picked), where the state keeps its class and the state
        // flow does not emit.
        viewModelScope.launch {
            tripStateMachine.transitionFlow().filter { (event, _) -> event is BookingSelectionsEvent }.map { tripStateMachine.state }
                .filterIsInstance<RequestingValidatePrescheduledRideState>().collect(::validate)
        }
    }

    private suspend fun validate(state: RequestingValidatePrescheduledRideState) {
        val origin = userLocationSelectionProvider.originSelection ?: return
        val destination = userLocationSelectionProvider.destinationSelection ?: return
        val payload = state.getStatePayload()
        val details = prescheduleRepository.rideDetails(
            origin.latLng, origin.address?.defaultAddress, destination.latLng, destination.address?.defaultAddress,
            payload?.rideSchedule, payload?.selectedTimeslotMethod,
        )
        rideDetails = details
        try {
            val response = prescheduleRepository.validateRide(details, prescheduleRepository.seriesDetails(payload?.rideSchedule), null, null)
            tripStateMachine.dispatch(Event.Builder(ValidatePreschedulesRideResponseEvent::class.java).setPayload(response))
            tripStateMachine.dispatch(Event.Builder(ValidatePrescheduledRideResponseProcessedEvent::class.java))
        } catch (e: APIError) {
            apiErrors.emit(ExceptionWrapper.ApiErrorWrapper(e) {})
        }
    }

    /** The price breakdown last asked for, by the id of its proposal. */
    val priceBreakdown = MutableStateFlow<Pair<Long, PriceBreakdownResponse>?>(null)

    /**
     * Asks how the price of [proposal] adds up; the answer goes with the proposal state's payload
     * and is published for the drawer. A refusal is published as its APIError.
     */
    fun showPriceBreakdown(proposal: RideProposal) {
        val proposalId = proposal.proposalId ?: return
        viewModelScope.launch {
            try {
                val response = prescheduleRepository.priceBreakdown(proposalId)
                (tripStateMachine.state.payload as? ProposalStatePayload)?.setPriceBreakdownResponse(response)
                priceBreakdown.value = proposalId to response
            } catch (e: APIError) {
                apiErrors.emit(ExceptionWrapper.ApiErrorWrapper(e) {})
            }
        }
    }

    /** The button of [proposal]: the label ProposalCtaMapper gives it with its proposal [option]. */
    fun buttonOf(proposal: RideProposal, option: FlexityProposalOption?): ProposalButtonModel =
        proposalCtaMapper.buildProposalCta(RideProposalContainer().apply { this.proposal = proposal }, option)

    /**
     * The expired proposals are asked for again: the rebook event takes the trip back to the booking
     * flow, whose selections (kept) are validated anew, as its continue does.
     */
    fun askAgain() {
        tripStateMachine.dispatch(Event.Builder(RebookExpiredPreschdeuledProposalEvent::class.java))
        tripStateMachine.dispatch(BookingSelectionsEvent::class.java, BookingSelections(null, null, null))
    }

    /**
     * An external provider's [proposal]: its link is opened in the provider's app, once the rider
     * accepted the provider's terms where its [option] requires them (the terms drawer, whose back
     * returns to the proposals). A terms acceptance the server refuses shows the error dialog.
     */
    fun openExternalOption(proposal: RideProposal, option: FlexityProposalOption) {
        val link = proposal.deepLink ?: run {
            events.tryEmit(ProposalEvent.ShowErrorDialog)
            return
        }
        val terms = termsAndConditionsUseCase.termsOf(option) ?: run {
            events.tryEmit(ProposalEvent.OpenDeepLink(link))
            return
        }
        drawerRouter.showProposalTermsAndConditions(terms, onTermsAndConditionsAccepted = {
            viewModelScope.launch {
                val accepted = termsAndConditionsRepository.acceptTermsAndConditions(terms.proposalOptionsId, terms.agreementId)
                drawerRouter.showProposal()
                events.emit(if (accepted.isSuccess) ProposalEvent.OpenDeepLink(link) else ProposalEvent.ShowErrorDialog)
            }
        }, onBack = drawerRouter::showProposal)
    }
}
