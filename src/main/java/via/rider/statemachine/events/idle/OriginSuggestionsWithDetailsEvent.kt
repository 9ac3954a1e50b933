/*
 * Signals that origin suggestion details arrived; none of the details travel in the event.
 */
package via.rider.statemachine.events.idle

import via.rider.statemachine.states.idle.suggestions.EditOriginAddressState
import via.statemachine.Event
import via.statemachine.State

/**
 * The details of the origin suggestions arrived.
 */
class OriginSuggestionsWithDetailsEvent : Event<Void>() {

    /**
     * Lists only EditOriginAddressState, mirroring DestinationSuggestionsWithDetailsEvent on the
     * destination side.
     */
    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = listOf(
        EditOriginAddressState::class.java,
    )

    override fun getPayloadClassType(): Class<*>? = null
}
