/*
 * Reports entry into EditDestinationAddressState as a "do_address_bar_click" analytics event of
 * type Other. The AutoStateAnalytics annotation ties this class to that state, and the state
 * machine's analytics layer calls getName, addAnalyticsParams and getType each time the state is
 * entered.
 */
package via.rider.statemachine.analytics.states.idle

import via.analytics.events.EventType
import via.rider.statemachine.states.idle.suggestions.EditDestinationAddressState
import via.statemachine.State
import via.statemachine.analytics.StateMachineStateAnalyticsEvent
import via.statemachine.annotations.AutoStateAnalytics

@AutoStateAnalytics(
    states = [EditDestinationAddressState::class]
)
class EditDestinationAddressAnalyticsEvent : StateMachineStateAnalyticsEvent<EditDestinationAddressState<*>>() {
    override fun getName(
        newState: EditDestinationAddressState<*>,
        previousState: State<*>
    ): String {
        return "do_address_bar_click"
    }

    /**
     * Adds no parameters, unlike the origin-address counterpart.
     */
    override fun addAnalyticsParams(
        newState: EditDestinationAddressState<*>,
        previousState: State<*>
    ) = Unit

    override fun getType(): EventType = EventType.Other
}
