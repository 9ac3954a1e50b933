package via.rider.statemachine.events.proposal.preschedule

import via.rider.statemachine.states.proposal.ProposalState
import via.rider.statemachine.states.proposal.preschedule.PrescheduleState
import via.statemachine.Event

class FlowTrackerNextStepEvent : Event<Void>() {
   override val payloadClassType: Class<*>?
      get() = null

   /**
    * Lists both ProposalState and its PrescheduleState subtype, like SetTimeSlotsButtonClickEvent.
    */
   override val supportedCurrentStates: List<Class<out ProposalState<*>>>
      get() = listOf(PrescheduleState::class.java, ProposalState::class.java)
}
