/*
 * Signals the destination editing flow that suggestion details arrived, without carrying those
 * details.
 */
package via.rider.statemachine.events.idle

import via.rider.statemachine.states.idle.suggestions.EditDestinationAddressState
import via.statemachine.Event
import via.statemachine.State

/**
 * The details of the destination suggestions arrived.
 */
class DestinationSuggestionsWithDetailsEvent : Event<Void>() {

    /**
     * Lists only the destination editing state; the origin flow has its own twin,
     * OriginSuggestionsWithDetailsEvent.
     */
    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = listOf(
        EditDestinationAddressState::class.java,
    )

    override fun getPayloadClassType(): Class<*>? = null
}
