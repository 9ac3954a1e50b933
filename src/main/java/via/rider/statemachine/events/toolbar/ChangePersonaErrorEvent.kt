package via.rider.statemachine.events.toolbar

import via.rider.statemachine.states.BaseRiderTripState
import via.rider.infra.frontend.error.APIError
import via.statemachine.Event
import via.statemachine.State

/**
 * Changing the active persona (profile) failed; the payload is the API error.
 */
class ChangePersonaErrorEvent : Event<APIError>() {

    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = listOf(
        BaseRiderTripState::class.java,
    )

    override fun getPayloadClassType(): Class<*> = APIError::class.java
}
