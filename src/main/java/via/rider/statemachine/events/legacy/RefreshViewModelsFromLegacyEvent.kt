/*
 * Refresh event that declares Any as its payload type and the base State class as its only
 * supported current state.
 */
package via.rider.statemachine.events.legacy

import via.statemachine.Event
import via.statemachine.State

class RefreshViewModelsFromLegacyEvent : Event<Any>() {
    override fun getPayloadClassType(): Class<*> = Any::class.java

    override fun getSupportedCurrentStates(): List<Class<State<*>>> = mutableListOf(State::class.java)
}
