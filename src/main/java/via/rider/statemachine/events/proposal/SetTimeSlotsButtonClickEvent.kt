/*
 * Time-slots button click with no payload type; it is accepted in preschedule and general proposal
 * states.
 */
package via.rider.statemachine.events.proposal

import via.rider.statemachine.states.proposal.ProposalState
import via.rider.statemachine.states.proposal.preschedule.PrescheduleState
import via.statemachine.Event

class SetTimeSlotsButtonClickEvent : Event<Void>() {
   override fun getPayloadClassType(): Class<*>? = null

   /**
    * The return type requires every entry to be a ProposalState, so PrescheduleState is a
    * ProposalState subtype listed alongside it.
    */
   override fun getSupportedCurrentStates(): List<Class<out ProposalState<*>>> = listOf(PrescheduleState::class.java, ProposalState::class.java)

}
