package via.rider.features.home_search_screen.usecase.state_machine

import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.states.idle.suggestions.EditDestinationAddressState
import via.rider.statemachine.states.idle.suggestions.EditOriginAddressState

/**
 * Drops the address-editing states from the trip state machine's history, so that going back
 * after the home search drawer changed does not return to a stale edit screen.
 */
class InvalidateHistoryStates(
    private val stateMachine: TripStateMachine,
) {
    fun invalidate() {
        stateMachine.removeStateFromHistoryByClassType(EditOriginAddressState::class.java)
        stateMachine.removeStateFromHistoryByClassType(EditDestinationAddressState::class.java)
    }
}
