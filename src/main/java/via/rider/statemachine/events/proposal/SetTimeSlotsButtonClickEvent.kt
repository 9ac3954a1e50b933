package via.rider.statemachine.events.proposal

import via.rider.statemachine.states.proposal.ProposalState
import via.rider.statemachine.states.proposal.preschedule.PrescheduleState
import via.statemachine.Event

class SetTimeSlotsButtonClickEvent : Event<Void>() {
   override val payloadClassType: Class<*>?
        get() = null

   /**
    * PrescheduleState must subclass ProposalState for this list's element type to compile.
    */
   override val supportedCurrentStates: List<Class<out ProposalState<*>>>
        get() = listOf(PrescheduleState::class.java, ProposalState::class.java)

}
