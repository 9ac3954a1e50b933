package via.rider.statemachine.events.toolbar

import via.rider.statemachine.states.idle.WavToggleConfirmationDialogState
import via.statemachine.Event

/**
 * Event for when the negative button of the WAV toggle confirmation dialog is clicked
 */
class ClickNegativeWavConfirmationEvent : Event<Unit>() {
    /**
     * Only handled while the WAV toggle confirmation dialog state is current.
     */
    override fun getSupportedCurrentStates() = listOf(
        WavToggleConfirmationDialogState::class.java
    )

    /**
     * Unit marks this as a signal with no data.
     */
    override fun getPayloadClassType(): Class<*> {
        return Unit::class.java
    }

}
