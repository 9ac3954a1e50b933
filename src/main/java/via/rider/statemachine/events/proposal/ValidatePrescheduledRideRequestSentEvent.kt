/*
 * Signals only that the request went out; no request data rides along.
 */
package via.rider.statemachine.events.proposal

import via.rider.statemachine.states.proposal.preschedule.PrescheduleState
import via.statemachine.Event
import via.statemachine.State

/**
 * The validate prescheduled ride request was sent.
 */
class ValidatePrescheduledRideRequestSentEvent : Event<Void>() {

    /**
     * Lists PrescheduleState; the later response-processed event lists
     * ProcessingValidatePrescheduleRideResponseState instead.
     */
    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = listOf(
        PrescheduleState::class.java,
    )

    /**
     * Null, matching the Void type argument.
     */
    override fun getPayloadClassType(): Class<*>? = null
}
