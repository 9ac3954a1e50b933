package via.rider.statemachine.events.idle

import via.rider.statemachine.states.idle.suggestions.EditOriginAddressState
import via.statemachine.Event
import via.statemachine.State

/**
 * The clear button of the origin address input was clicked.
 */
class ClickClearOriginAddressInputEvent : Event<Void>() {

    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = listOf(
        EditOriginAddressState::class.java,
    )

    override fun getPayloadClassType(): Class<*>? = null
}
