/*
 * Payload-free event: getPayloadClassType returns null instead of a class.
 */
package via.rider.statemachine.events.proposal.preschedule

import via.statemachine.Event

class DestinationAddressPlaceDetailsRequestSentEvent : Event<Void?>() {
  override fun getPayloadClassType(): Class<*>? = null

}
