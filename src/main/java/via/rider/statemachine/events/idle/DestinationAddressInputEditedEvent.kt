package via.rider.statemachine.events.idle

import via.rider.statemachine.states.idle.suggestions.EditDestinationAddressState
import via.statemachine.Event
import via.statemachine.State

/**
 * The text of the destination address input changed; the payload is the new text.
 */
class DestinationAddressInputEditedEvent : Event<String>() {

    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = listOf(
        EditDestinationAddressState::class.java,
    )

    override fun getPayloadClassType(): Class<*> = String::class.java
}
