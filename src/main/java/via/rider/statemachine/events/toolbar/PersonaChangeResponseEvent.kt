/*
 * Reports a successful persona change with no data; a failure comes as ChangePersonaErrorEvent
 * with an APIError.
 */
package via.rider.statemachine.events.toolbar

import via.rider.statemachine.states.BaseRiderTripState
import via.statemachine.Event
import via.statemachine.State

/**
 * The active persona (profile) was changed.
 */
class PersonaChangeResponseEvent : Event<Void>() {

    /**
     * Names the trip state root as the supported state.
     */
    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = listOf(
        BaseRiderTripState::class.java,
    )

    override fun getPayloadClassType(): Class<*>? = null
}
