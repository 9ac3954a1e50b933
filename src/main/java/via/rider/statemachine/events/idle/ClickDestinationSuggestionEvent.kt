package via.rider.statemachine.events.idle

import via.rider.statemachine.states.idle.suggestions.EditDestinationAddressState
import via.statemachine.Event
import via.statemachine.State

/**
 * A destination address suggestion was clicked while editing the destination; the selection itself is kept by the search repositories.
 */
class ClickDestinationSuggestionEvent : Event<Void>() {

    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = listOf(
        EditDestinationAddressState::class.java,
    )

    override fun getPayloadClassType(): Class<*>? = null
}
