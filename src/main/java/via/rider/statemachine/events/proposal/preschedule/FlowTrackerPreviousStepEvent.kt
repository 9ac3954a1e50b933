package via.rider.statemachine.events.proposal.preschedule

import via.rider.statemachine.states.proposal.ProposalState
import via.rider.statemachine.states.proposal.ProposalsListState
import via.rider.statemachine.states.proposal.preschedule.PrescheduleState
import via.statemachine.Event

class FlowTrackerPreviousStepEvent : Event<Void>() {
  override val payloadClassType: Class<*>?
    get() = null

  /**
   * Unlike the next-step event, this lists ProposalsListState instead of ProposalState; both
   * entries must be ProposalState subtypes.
   */
  override val supportedCurrentStates: List<Class<out ProposalState<*>>>
    get() = listOf(PrescheduleState::class.java, ProposalsListState::class.java)
}
