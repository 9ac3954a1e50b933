/*
 * Event that carries a RideProposalContainer payload when a time-slots proposal expires.
 */
package via.rider.statemachine.events.proposal

import via.rider.frontend.entity.ride.RideProposalContainer
import via.statemachine.Event

class OnTimeSlotsProposalExpiredEvent : Event<RideProposalContainer>() {
    override fun getPayloadClassType(): Class<*> = RideProposalContainer::class.java
}
