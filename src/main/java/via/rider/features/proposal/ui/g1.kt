package via.rider.features.proposal.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import via.rider.features.booking_flow.usecases.statemachine.migration.BookingSelectionsEvent
import via.rider.frontend.entity.ride.RideProposal
import via.rider.frontend.response.PriceBreakdownResponse
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeriesRideDetails
import via.rider.infra.frontend.error.APIError
import via.rider.statemachine.payload.ProposalStatePayload
import via.rider.repository.PrescheduleRepository
import via.rider.statemachine.TripStateMachine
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
 * the proposals of the response, while listed, are published for the proposal drawer. A ride the
 * server refuses is published as its APIError.
 */
class g1(
    private val prescheduleRepository: PrescheduleRepository,
    private val userLocationSelectionProvider: UserLocationSelectionProvider,
    private val tripStateMachine: TripStateMachine,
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

    init {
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
}
