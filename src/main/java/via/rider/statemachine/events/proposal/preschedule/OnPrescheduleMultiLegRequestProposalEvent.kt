/*
 * Multi-leg proposal request event whose declared payload type is Any.
 */
package via.rider.statemachine.events.proposal.preschedule

import via.statemachine.Event

class OnPrescheduleMultiLegRequestProposalEvent : Event<Any>() {
  override fun getPayloadClassType(): Class<*>? = Any::class.java

}
