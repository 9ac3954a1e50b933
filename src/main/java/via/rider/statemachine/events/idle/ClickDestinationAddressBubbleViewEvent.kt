package via.rider.statemachine.events.idle

import via.rider.statemachine.states.idle.IdleState
import via.statemachine.Event
import via.statemachine.State

/**
 * The address bubble above the destination pin was clicked.
 */
class ClickDestinationAddressBubbleViewEvent : Event<Void>() {

    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = listOf(
        IdleState::class.java,
    )

    override fun getPayloadClassType(): Class<*>? = null
}
