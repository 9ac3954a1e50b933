/*
 * Travel-reason response event with no payload type; getPayloadClassType returns null.
 */
package via.rider.statemachine.events.proposal.preschedule

import via.statemachine.Event

class PrescheduleTravelReasonResponseEvent : Event<Void>() {
  override fun getPayloadClassType(): Class<*>? = null

}
