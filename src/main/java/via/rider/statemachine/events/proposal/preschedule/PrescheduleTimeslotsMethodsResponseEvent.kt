/*
 * Timeslots-methods response event that carries a PrescheduledTimeslotsMethodsResponse payload.
 */
package via.rider.statemachine.events.proposal.preschedule

import via.rider.frontend.response.PrescheduledTimeslotsMethodsResponse
import via.rider.statemachine.states.proposal.preschedule.PrescheduleState
import via.rider.statemachine.states.proposal.preschedule.RequestingTimeslotsMethodsState
import via.statemachine.Event

class PrescheduleTimeslotsMethodsResponseEvent : Event<PrescheduledTimeslotsMethodsResponse>() {
  override fun getPayloadClassType(): Class<*> = PrescheduledTimeslotsMethodsResponse::class.java

  /**
   * RequestingTimeslotsMethodsState is the only listed state; the return type requires it to be a
   * PrescheduleState subclass, which keeps this response tied to that request step.
   */
  override fun getSupportedCurrentStates(): List<Class<out PrescheduleState<*>>> = listOf(RequestingTimeslotsMethodsState::class.java)
}
