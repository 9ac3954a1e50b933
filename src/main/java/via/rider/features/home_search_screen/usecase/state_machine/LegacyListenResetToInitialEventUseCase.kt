package via.rider.features.home_search_screen.usecase.state_machine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.proposal.preschedule.ResetToInitialEvent

/**
 * Listens for the trip state machine's events that reset the trip to its initial state.
 */
class LegacyListenResetToInitialEventUseCase {

    /**
     * Each event marked [ResetToInitialEvent], from the moment of collection on.
     */
    fun observeResetToInitialEvents(): Flow<ResetToInitialEvent> =
        TripStateMachine.Companion.getInstance().getEventFlow().filterIsInstance<ResetToInitialEvent>()
}
