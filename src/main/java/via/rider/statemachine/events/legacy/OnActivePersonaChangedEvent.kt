/*
 * Event for an active persona change; it accepts a payload of any type and lists only the base
 * State class as supported.
 */
package via.rider.statemachine.events.legacy

import via.statemachine.Event
import via.statemachine.State

class OnActivePersonaChangedEvent : Event<Any>() {
    override fun getPayloadClassType(): Class<*> = Any::class.java

    /**
     * The single entry is the root State class itself, not a concrete subclass.
     */
    override fun getSupportedCurrentStates(): List<Class<State<*>>> = mutableListOf(State::class.java)
}
