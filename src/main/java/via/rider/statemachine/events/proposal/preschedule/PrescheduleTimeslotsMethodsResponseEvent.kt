package via.rider.statemachine.events.proposal.preschedule

import via.rider.frontend.response.PrescheduledTimeslotsMethodsResponse
import via.rider.statemachine.states.proposal.preschedule.PrescheduleState
import via.rider.statemachine.states.proposal.preschedule.RequestingTimeslotsMethodsState
import via.statemachine.Event

class PrescheduleTimeslotsMethodsResponseEvent : Event<PrescheduledTimeslotsMethodsResponse>() {
  override val payloadClassType: Class<*>
    get() = PrescheduledTimeslotsMethodsResponse::class.java

  /**
   * Accepted only in RequestingTimeslotsMethodsState; the list type requires that class to
   * subclass PrescheduleState.
   */
  override val supportedCurrentStates: List<Class<out PrescheduleState<*>>>
    get() = listOf(RequestingTimeslotsMethodsState::class.java)
}
