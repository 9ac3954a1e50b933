package via.rider.statemachine.events.legacy

import via.statemachine.Event
import via.statemachine.State

/**
 * Declares the root State class as supported, not any specific subtype.
 */
class OnActivePersonaChangedEvent : Event<Any>() {
    override val payloadClassType: Class<*>
        get() = Any::class.java

    override val supportedCurrentStates: List<Class<State<*>>>
        get() = mutableListOf(State::class.java)
}
