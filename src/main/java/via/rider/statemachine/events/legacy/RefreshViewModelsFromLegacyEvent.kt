package via.rider.statemachine.events.legacy

import via.statemachine.Event
import via.statemachine.State

/**
 * Same shape as OnActivePersonaChangedEvent: Any payload, root State class supported.
 */
class RefreshViewModelsFromLegacyEvent : Event<Any>() {
    override val payloadClassType: Class<*>
        get() = Any::class.java

    override val supportedCurrentStates: List<Class<State<*>>>
        get() = mutableListOf(State::class.java)
}
