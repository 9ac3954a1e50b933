package via.rider.statemachine.events.proposal.preschedule

import via.rider.statemachine.states.proposal.preschedule.ProcessingValidatePrescheduleRideResponseState
import via.statemachine.Event
import via.statemachine.State

/**
 * The validate prescheduled ride response was processed; the proposals can be shown.
 */
class ValidatePrescheduledRideResponseProcessedEvent : Event<Void>() {

    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = listOf(
        ProcessingValidatePrescheduleRideResponseState::class.java,
    )

    override fun getPayloadClassType(): Class<*>? = null
}
