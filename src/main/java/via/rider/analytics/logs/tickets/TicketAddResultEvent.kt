/*
 * Builds the ticket_add_result event under operational consent for Mixpanel and Braze. Every
 * parameter is an optional string that defaults to null, so callers name only the fields they
 * know, including count and result values already formatted as text.
 */
package via.rider.analytics.logs.tickets

import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

class TicketAddResultEvent(
    source: String? = null,
    flow: String? = null,
    validationStatus: String? = null,
    activated: String? = null,
    ticketId: String? = null,
    numTickets: String? = null,
    purchaseResult: String? = null
) : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.OPERATIONAL),
    targetProviders = setOf(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze)
) {
    override fun getName() = "ticket_add_result"

    init {
        // All seven values pass through TicketAddResultParameters before they are copied into
        // parameters.
        parameters.putAll(TicketAddResultParameters(
            source = source,
            flow = flow,
            validationStatus = validationStatus,
            activated = activated,
            ticketId = ticketId,
            numTickets = numTickets,
            purchaseResult = purchaseResult
        ))
    }
}
