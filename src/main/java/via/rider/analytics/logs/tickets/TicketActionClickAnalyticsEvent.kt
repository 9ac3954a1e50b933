/*
 * Builds the ticket_action_click event for Mixpanel and Braze. Its parameters come from a
 * TicketActionClickParameters map built around the nullable action.
 */
package via.rider.analytics.logs.tickets

import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent

class TicketActionClickAnalyticsEvent(
    action: String?
) : BaseAnalyticsEvent(
    consentTypes = null,
    targetProviders = setOf(
        AnalyticsProviderType.Mixpanel,
        AnalyticsProviderType.Braze
    )
) {
    override fun getName() = "ticket_action_click"

    init {
        parameters.putAll(TicketActionClickParameters(
            action = action
        ))
    }
}
