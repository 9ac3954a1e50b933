package via.rider.statemachine.events.proposal

import via.rider.statemachine.states.proposal.preschedule.PrescheduleState
import via.statemachine.Event
import via.statemachine.State

/**
 * The cancel button of a prescheduled ride proposal was clicked.
 */
class ClickCancelPrescheduleProposalButtonEvent : Event<Void>() {

    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = listOf(
        PrescheduleState::class.java,
    )

    override fun getPayloadClassType(): Class<*>? = null
}
