package via.rider.statemachine.events.idle

import via.rider.statemachine.states.idle.suggestions.EditOriginAddressState
import via.statemachine.Event
import via.statemachine.State

/**
 * The origin address suggestions arrived; they are kept by the search repositories.
 */
class OriginAddressSuggestionsResponseEvent : Event<Void>() {

    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = listOf(
        EditOriginAddressState::class.java,
    )

    override fun getPayloadClassType(): Class<*>? = null
}
