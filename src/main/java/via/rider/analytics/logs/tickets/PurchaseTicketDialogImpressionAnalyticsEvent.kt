/*
 * Builds the purchase_ticket_dialog_impression event for when the purchase ticket dialog is shown.
 * It uses the same source, request, proposal, is_asap and ride_type keys as the dialog click
 * event, but has no action. It targets the Mixpanel and Braze providers.
 */
package via.rider.analytics.logs.tickets

import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.AnalyticsBooleanType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.analytics.tracker.event.BooleanFormatter
import via.rider.analytics.enums.AccessFromScreenEnum
import via.rider.analytics.enums.RideType

class PurchaseTicketDialogImpressionAnalyticsEvent(
    source: AccessFromScreenEnum,
    requestId: String,
    proposalId: String,
    scheduledForNow: Boolean,
    rideType: RideType = RideType.PublicTransit
) : BaseAnalyticsEvent(
    consentTypes = null,
    targetProviders = setOf(
        AnalyticsProviderType.Mixpanel,
        AnalyticsProviderType.Braze
    )
) {

    override fun getName() = "purchase_ticket_dialog_impression"

    init {
        parameters.putAll(
            object : HashMap<String, String?>() {
                init {
                    put("source", source.value)
                    put("request_id", requestId)
                    put("proposal_id", proposalId)
                    // BooleanFormatter turns scheduledForNow into text in its YesNo style, and
                    // rideType falls back to PublicTransit when it is omitted.
                    put("is_asap", BooleanFormatter.format(scheduledForNow, AnalyticsBooleanType.YesNo))
                    put("ride_type", rideType.value)
                }
            }
        )
    }
}
