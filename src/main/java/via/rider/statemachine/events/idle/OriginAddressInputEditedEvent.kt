package via.rider.statemachine.events.idle

import via.rider.statemachine.states.idle.suggestions.EditOriginAddressState
import via.statemachine.Event
import via.statemachine.State

/**
 * The text of the origin address input changed; the payload is the new text.
 */
class OriginAddressInputEditedEvent : Event<String>() {

    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = listOf(
        EditOriginAddressState::class.java,
    )

    override fun getPayloadClassType(): Class<*> = String::class.java
}
