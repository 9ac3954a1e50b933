package via.rider.statemachine.events.idle

import via.rider.statemachine.states.idle.suggestions.EditDestinationAddressState
import via.statemachine.Event
import via.statemachine.State

/**
 * The destination address suggestions arrived; they are kept by the search repositories.
 */
class DestinationAddressSuggestionsResponseEvent : Event<Void>() {

    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = listOf(
        EditDestinationAddressState::class.java,
    )

    override fun getPayloadClassType(): Class<*>? = null
}
