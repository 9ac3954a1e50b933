package via.rider.statemachine.analytics.events.prescheduling

import via.analytics.events.EventType
import via.rider.statemachine.events.proposal.preschedule.ClickBookReturnEvent
import via.statemachine.State
import via.statemachine.analytics.StateMachineEventAnalyticsEvent

/**
 * Sent when the rider asks to book the return ride of a prescheduled ride.
 */
class ClickBookReturnAnalyticsEvent : StateMachineEventAnalyticsEvent<ClickBookReturnEvent>() {

    override fun getName(): String = "book_return_click"

    override fun getType(): EventType = EventType.Other

    override fun addAnalyticsParams(previousState: State<*>, event: ClickBookReturnEvent) {
        addParameter("source_state", previousState.javaClass.simpleName)
    }
}
