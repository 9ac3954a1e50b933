/*
 * Extra-passengers response event with no payload type, which returns null; it is declared only
 * for RequestingExtraPassengersState.
 */
package via.rider.statemachine.events.proposal.preschedule

import via.rider.statemachine.states.proposal.preschedule.PrescheduleState
import via.rider.statemachine.states.proposal.preschedule.RequestingExtraPassengersState
import via.statemachine.Event

class PrescheduleExtraPassengersResponseEvent : Event<Void>() {
  override fun getPayloadClassType(): Class<*>? = null

  /**
   * A single entry, typed as a PrescheduleState subclass.
   */
  override fun getSupportedCurrentStates(): List<Class<out PrescheduleState<*>>> = listOf(RequestingExtraPassengersState::class.java)
}
