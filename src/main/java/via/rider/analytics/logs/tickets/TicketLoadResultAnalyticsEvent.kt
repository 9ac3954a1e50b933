/*
 * Builds the tickets_list_load_result event for Mixpanel and Braze, holding the source, the result
 * and the ticket count as nullable strings.
 */
package via.rider.analytics.logs.tickets

import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent

class TicketLoadResultAnalyticsEvent(
    source: String?,
    result: String?,
    numOfTickets: String?
) : BaseAnalyticsEvent(
    consentTypes = null,
    targetProviders = setOf(
        AnalyticsProviderType.Mixpanel,
        AnalyticsProviderType.Braze
    )
) {
    override fun getName() = "tickets_list_load_result"

    init {
        // Parameters come from TicketLoadResultParameters, and the count arrives already as text,
        // not as a number.
        parameters.putAll(TicketLoadResultParameters(
            source = source,
            result = result,
            numOfTickets = numOfTickets
        ))
    }
}
