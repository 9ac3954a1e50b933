/*
 * Builds the purchase_ticket_dialog_click event, which records a Next or Back tap in the purchase
 * ticket dialog along with request, proposal, timing and ride type. It passes null consent types
 * and names no target providers.
 */
package via.rider.analytics.logs.tickets

import via.analytics.tracker.event.AnalyticsBooleanType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.analytics.tracker.event.BooleanFormatter
import via.rider.analytics.enums.AccessFromScreenEnum
import via.rider.analytics.enums.RideType

class PurchaseTicketDialogClickAnalyticsEvent(
    source: AccessFromScreenEnum,
    requestId: String,
    proposalId: String,
    action: Action,
    scheduledForNow: Boolean,
    rideType: RideType = RideType.PublicTransit
) : BaseAnalyticsEvent(
    consentTypes = null
) {

    /**
     * Each constant's name is lowercased when it is sent, so Next is logged as next and Back as
     * back.
     */
    enum class Action {
        Next,
        Back,
    }
    override fun getName() = "purchase_ticket_dialog_click"

    init {
        parameters.putAll(
            object : HashMap<String, String?>() {
                init {
                    put("source", source.value)
                    put("request_id", requestId)
                    put("proposal_id", proposalId)
                    put("action", action.name.lowercase())
                    put("is_asap", BooleanFormatter.format(scheduledForNow, AnalyticsBooleanType.YesNo))
                    put("ride_type", rideType.value)
                }
            }
        )
    }
}
