/*
 * Reports entry into EditOriginAddressState as a "pu_address_bar_click" event of type Other. It is
 * registered through AutoStateAnalytics, so the state machine's analytics layer calls these
 * overrides whenever that state is entered.
 */
package via.rider.statemachine.analytics.states.idle

import via.analytics.events.EventType
import via.rider.statemachine.states.idle.suggestions.EditOriginAddressState
import via.statemachine.State
import via.statemachine.analytics.StateMachineStateAnalyticsEvent
import via.statemachine.annotations.AutoStateAnalytics

@AutoStateAnalytics(
    states = [EditOriginAddressState::class]
)
class EditOriginAddressAnalyticsEvent : StateMachineStateAnalyticsEvent<EditOriginAddressState<*>>() {
    override fun getName(
        newState: EditOriginAddressState<*>,
        previousState: State<*>
    ): String {
        return "pu_address_bar_click"
    }

    override fun addAnalyticsParams(
        newState: EditOriginAddressState<*>,
        previousState: State<*>
    ) {
        // The ride phase is always "set_pu", whatever the previous state was.
        addParameter("ride_phase", "set_pu")
    }

    override fun getType(): EventType = EventType.Other

}
