/*
 * Open event that carries a SerializableSuggestion and lists SetDestinationState as its only
 * supported current state. Subclasses such as DropoffSuggestionManualSelectionClickEvent inherit
 * both overrides.
 */
package via.rider.statemachine.events.idle

import via.rider.model.SerializableSuggestion
import via.rider.statemachine.states.idle.SetDestinationState
import via.statemachine.Event

open class DropoffSuggestionClickEvent : Event<SerializableSuggestion>() {
    override fun getSupportedCurrentStates(): List<Class<SetDestinationState<*>>> {
        return listOf(SetDestinationState::class.java)
    }

    override fun getPayloadClassType(): Class<SerializableSuggestion> {
        return SerializableSuggestion::class.java
    }
}
