/*
 * Flow-tracker forward step with no payload type, which returns null; it is declared for
 * PrescheduleState and ProposalState.
 */
package via.rider.statemachine.events.proposal.preschedule

import via.rider.statemachine.states.proposal.ProposalState
import via.rider.statemachine.states.proposal.preschedule.PrescheduleState
import via.statemachine.Event

class FlowTrackerNextStepEvent : Event<Void>() {
   override fun getPayloadClassType(): Class<*>? = null

   /**
    * Both entries must be ProposalState types, which the return type enforces.
    */
   override fun getSupportedCurrentStates(): List<Class<out ProposalState<*>>> = listOf(PrescheduleState::class.java, ProposalState::class.java)
}
