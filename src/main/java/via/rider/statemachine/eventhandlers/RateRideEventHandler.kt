/*
 * Handles the end of a ride's feedback step and authentication errors; the annotation routes these
 * four events here. The three rating outcomes (submitted, dismissed or cancelled) all act the same
 * way. Each clears the proposal helper repository, drops both edit-address states from history,
 * and returns to SetDestinationState. It does so with passengers reset and the pickup set to the
 * current location. An auth error leads to AuthErrorState carrying the event's exception.
 */
package via.rider.statemachine.eventhandlers

import via.rider.RiderApplication
import via.rider.RiderRepositoryEntryPoint
import via.rider.features.extra_passengers.di.repository.ProposalFlowHelperRepository
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.model.SearchEntryPoint
import via.rider.statemachine.events.AuthErrorEvent
import via.rider.statemachine.events.feedback.OnRateRideCancelledEvent
import via.rider.statemachine.events.feedback.OnRateRideDismissedEvent
import via.rider.statemachine.events.feedback.OnRateRideSubmittedEvent
import via.rider.statemachine.states.AuthErrorState
import via.rider.statemachine.states.idle.SetDestinationState
import via.rider.statemachine.states.idle.suggestions.EditDestinationAddressState
import via.rider.statemachine.states.idle.suggestions.EditOriginAddressState
import via.statemachine.State
import via.statemachine.StateMachine
import via.statemachine.annotations.AutoEventHandler

@AutoEventHandler(
    events = [AuthErrorEvent::class, OnRateRideCancelledEvent::class, OnRateRideDismissedEvent::class, OnRateRideSubmittedEvent::class]
)
class RateRideEventHandler(stateMachine: StateMachine) : BaseIdleEventHandler(stateMachine),
    FeedbackAndAuthEventHandler {

    /**
     * Created on first use, so a handler that only sees auth errors never fetches the repository.
     */
    val proposalFlowHelperRepository: ProposalFlowHelperRepository by lazy {
        createProposalFlowHelperRepository()
    }

    private fun createProposalFlowHelperRepository(): ProposalFlowHelperRepository {
        val application = RiderApplication.getInstance()
        val repository = ProposalFlowHelperRepository.getInstance(application)
        return repository
    }

    /**
     * A separate private copy, because the base class keeps its own map view model private.
     */
    private val mapViewModel = RiderRepositoryEntryPoint.fromApplication().mapActivityViewModel

    override fun handleAuthError(state: State<*>, event: AuthErrorEvent?): State<*> {
        val exception = event?.payload
        // A null event passes a null exception as the auth error state's payload.
        val authErrorState = buildState(AuthErrorState::class.java, exception)
        return authErrorState
    }

    override fun handleRateRideSubmitted(
        state: State<*>,
        event: OnRateRideSubmittedEvent?
    ): State<*> {
        proposalFlowHelperRepository.clear()
        // Removing both edit states keeps later history lookups by these classes from finding
        // states left over from the finished trip.
        stateMachine.removeStateFromHistoryByClassType(EditOriginAddressState::class.java)
        stateMachine.removeStateFromHistoryByClassType(EditDestinationAddressState::class.java)
        return resetToSetDestination(state);
    }

    override fun handleRateRideDismissed(
        state: State<*>,
        event: OnRateRideDismissedEvent?
    ): State<*> {
        proposalFlowHelperRepository.clear()
        stateMachine.removeStateFromHistoryByClassType(EditOriginAddressState::class.java)
        stateMachine.removeStateFromHistoryByClassType(EditDestinationAddressState::class.java)
        return resetToSetDestination(state);
    }

    override fun handleRateRideCancelled(
        state: State<*>,
        event: OnRateRideCancelledEvent?
    ): State<*> {
        proposalFlowHelperRepository.clear()
        stateMachine.removeStateFromHistoryByClassType(EditOriginAddressState::class.java)
        stateMachine.removeStateFromHistoryByClassType(EditDestinationAddressState::class.java)
        return resetToSetDestination(state);
    }

    private fun resetToSetDestination(state: State<*>): State<*> {
        // Passengers are reset, and the map is re-enabled and zoomed, before the origin moves.
        // Because the edit flag is false, the payload is never the edit-address form.
        val payload = buildIdleStatePayload(state, true, false, true)
        var latLng: ViaLatLng = getCurrentLocation()
        // Replaces any origin the payload builder set, using MapHomeScreen as the entry point.
        // This way the next trip starts from the freshly resolved current location.
        mapViewModel.setOrigin(
            latLng,
            SearchEntryPoint.MapHomeScreen
        )
        return buildState(SetDestinationState::class.java, payload, false)
    }
}
