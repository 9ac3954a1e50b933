package via.rider.statemachine.events.idle

import via.rider.statemachine.states.idle.SetDestinationState
import via.statemachine.Event
import via.statemachine.State

/**
 * The set destination button was clicked: the destination is confirmed.
 */
class ClickSetDestinationEvent : Event<Void>() {

    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = listOf(
        SetDestinationState::class.java,
    )

    override fun getPayloadClassType(): Class<*>? = null
}
