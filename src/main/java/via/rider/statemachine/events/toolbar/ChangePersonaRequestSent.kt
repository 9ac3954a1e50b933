package via.rider.statemachine.events.toolbar

import via.rider.statemachine.states.BaseRiderTripState
import via.statemachine.Event
import via.statemachine.State

/**
 * The request to change the active persona (profile) was sent.
 */
class ChangePersonaRequestSent : Event<Void>() {

    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = listOf(
        BaseRiderTripState::class.java,
    )

    override fun getPayloadClassType(): Class<*>? = null
}
