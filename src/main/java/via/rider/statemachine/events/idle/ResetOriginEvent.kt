package via.rider.statemachine.events.idle

import via.rider.statemachine.states.idle.IdleState
import via.statemachine.Event
import via.statemachine.State

/**
 * Asks to clear the origin and go back to setting it.
 */
class ResetOriginEvent : Event<Void>() {

    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = listOf(
        IdleState::class.java,
    )

    override fun getPayloadClassType(): Class<*>? = null
}
