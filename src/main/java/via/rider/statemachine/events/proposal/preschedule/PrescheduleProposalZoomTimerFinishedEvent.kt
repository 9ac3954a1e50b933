/*
 * Zoom-timer completion event with no payload type; getPayloadClassType returns null.
 */
package via.rider.statemachine.events.proposal.preschedule

import via.statemachine.Event

class PrescheduleProposalZoomTimerFinishedEvent : Event<Void>() {
  override fun getPayloadClassType(): Class<*>? = null
}
