package via.rider.statemachine.events.proposal.preschedule.error

import via.rider.statemachine.states.proposal.preschedule.PrescheduleState
import via.statemachine.Event
import via.statemachine.State

/**
 * Event for when there is an error validating travel reason
 */
class TravelReasonErrorEvent : Event<Exception>() {
    /**
     * Only valid while the machine is in PrescheduleState.
     */
    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = listOf(
        PrescheduleState::class.java
    )

    /**
     * The payload is the validation exception itself, matching the Exception type parameter.
     */
    override fun getPayloadClassType(): Class<*> {
        return Exception::class.java
    }
}
