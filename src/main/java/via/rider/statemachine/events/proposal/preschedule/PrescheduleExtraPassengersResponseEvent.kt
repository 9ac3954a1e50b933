package via.rider.statemachine.events.proposal.preschedule

import via.rider.statemachine.states.proposal.preschedule.PrescheduleState
import via.rider.statemachine.states.proposal.preschedule.RequestingExtraPassengersState
import via.statemachine.Event

class PrescheduleExtraPassengersResponseEvent : Event<Void>() {
  override val payloadClassType: Class<*>?
    get() = null

  /**
   * Only RequestingExtraPassengersState is listed, and no payload class is declared.
   */
  override val supportedCurrentStates: List<Class<out PrescheduleState<*>>>
    get() = listOf(RequestingExtraPassengersState::class.java)
}
