/*
 * Book-return click that carries a PrescheduledRecurringRideResponse payload and is declared for
 * the preschedule proposal flow.
 */
package via.rider.statemachine.events.proposal.preschedule

import via.rider.frontend.response.PrescheduledRecurringRideResponse
import via.rider.statemachine.states.proposal.ProposalState
import via.rider.statemachine.states.proposal.preschedule.PrescheduleState
import via.statemachine.Event

class ClickBookReturnEvent : Event<PrescheduledRecurringRideResponse>() {
  override fun getPayloadClassType(): Class<*> = PrescheduledRecurringRideResponse::class.java

  /**
   * PrescheduleState is the only accepted current state; other proposal states are not listed.
   */
  override fun getSupportedCurrentStates(): List<Class<out ProposalState<*>>> = listOf(PrescheduleState::class.java)
}
