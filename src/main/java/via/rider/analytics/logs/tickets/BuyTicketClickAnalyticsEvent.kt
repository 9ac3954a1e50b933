/*
 * Builds the buy_ticket_click analytics event under operational consent, with the source screen
 * and the rider id as its parameters.
 */
package via.rider.analytics.logs.tickets

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.analytics.enums.AccessFromScreenEnum
import via.sdk.consentmanager.ConsentType

class BuyTicketClickAnalyticsEvent(
    source: AccessFromScreenEnum,
    riderId: String?
) : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.OPERATIONAL)
) {
    override fun getName() = "buy_ticket_click"

    init {
        // A null riderId is kept as a null value under rider_id.
        parameters.putAll(
            object : HashMap<String, String?>() {
                init {
                    put("source", source.value)
                    put("rider_id", riderId)
                }
            }
        )
    }
}
