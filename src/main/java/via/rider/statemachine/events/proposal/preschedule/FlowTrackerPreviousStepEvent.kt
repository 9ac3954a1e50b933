/*
 * Flow-tracker backward step with no payload type, which returns null; it lists PrescheduleState
 * and ProposalsListState.
 */
package via.rider.statemachine.events.proposal.preschedule

import via.rider.statemachine.states.proposal.ProposalState
import via.rider.statemachine.states.proposal.ProposalsListState
import via.rider.statemachine.states.proposal.preschedule.PrescheduleState
import via.statemachine.Event

class FlowTrackerPreviousStepEvent : Event<Void>() {
  override fun getPayloadClassType(): Class<*>? = null

  /**
   * Unlike the forward step, this lists ProposalsListState rather than the ProposalState base
   * class.
   */
  override fun getSupportedCurrentStates(): List<Class<out ProposalState<*>>> = listOf(PrescheduleState::class.java, ProposalsListState::class.java)
}
