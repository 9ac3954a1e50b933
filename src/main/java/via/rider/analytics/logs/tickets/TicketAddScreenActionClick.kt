/*
 * Builds the ticket_add_screen_action_click event under operational consent, from a nullable
 * source and action.
 */
package via.rider.analytics.logs.tickets

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

class TicketAddScreenActionClick(
    source: String?,
    action: String?,
) : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.OPERATIONAL)
) {
    override fun getName() = "ticket_add_screen_action_click"

    init {
        // The constructor's action argument is passed on under the name actionType.
        parameters.putAll(TicketAddScreenActionClickParameters(
            source = source,
            actionType = action
        ))
    }
}
