package via.rider.statemachine.events.idle

import via.rider.statemachine.states.idle.suggestions.EditOriginAddressState
import via.statemachine.Event
import via.statemachine.State

/**
 * An origin address suggestion was clicked while editing the origin; the selection itself is kept by the search repositories.
 */
class ClickOriginSuggestionEvent : Event<Void>() {

    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = listOf(
        EditOriginAddressState::class.java,
    )

    override fun getPayloadClassType(): Class<*>? = null
}
