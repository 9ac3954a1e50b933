package via.rider.statemachine.events.toolbar

import via.rider.statemachine.states.idle.IdleState
import via.statemachine.Event

/**
 * Event for when WAV Toggle is clicked on in IdleState
 */
class ClickToolbarWavButtonEvent : Event<Unit>() {
    /**
     * Only accepted from IdleState, where the toolbar toggle is clicked.
     */
    override fun getSupportedCurrentStates() = listOf(
        IdleState::class.java
    )

    /**
     * Carries no data.
     */
    override fun getPayloadClassType(): Class<*> {
        return Unit::class.java
    }
}
