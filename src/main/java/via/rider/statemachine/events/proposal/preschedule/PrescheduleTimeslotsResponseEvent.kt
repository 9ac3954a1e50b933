/*
 * Timeslots response event that carries a PrescheduledTimeslotsResponse payload and lists no
 * supported states of its own.
 */
package via.rider.statemachine.events.proposal.preschedule

import via.rider.frontend.response.PrescheduledTimeslotsResponse
import via.statemachine.Event

class PrescheduleTimeslotsResponseEvent : Event<PrescheduledTimeslotsResponse>() {
   override fun getPayloadClassType(): Class<*> = PrescheduledTimeslotsResponse::class.java

}
