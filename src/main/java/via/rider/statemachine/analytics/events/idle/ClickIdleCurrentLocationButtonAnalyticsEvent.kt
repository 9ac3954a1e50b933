package via.rider.statemachine.analytics.events.idle

import via.analytics.events.EventType
import via.rider.statemachine.events.idle.ClickIdleCurrentLocationButtonEvent
import via.rider.statemachine.states.idle.SetDestinationState
import via.statemachine.State
import via.statemachine.analytics.StateMachineEventAnalyticsEvent

/**
 * Sent when the current location button is clicked on the idle map, with the phase of the address
 * selection it was clicked in.
 */
class ClickIdleCurrentLocationButtonAnalyticsEvent :
    StateMachineEventAnalyticsEvent<ClickIdleCurrentLocationButtonEvent>() {

    override fun getName(): String = "current_location_click"

    override fun getType(): EventType = EventType.Other

    override fun addAnalyticsParams(previousState: State<*>, event: ClickIdleCurrentLocationButtonEvent) {
        addParameter("ride_phase", if (previousState is SetDestinationState<*>) "set_do" else "set_pu")
    }
}
