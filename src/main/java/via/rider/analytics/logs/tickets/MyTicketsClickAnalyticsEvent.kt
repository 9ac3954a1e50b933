/*
 * Builds the my_tickets_click analytics event under operational consent, with the source screen
 * value and the rider id as its parameters.
 */
package via.rider.analytics.logs.tickets

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.analytics.enums.AccessFromScreenEnum
import via.sdk.consentmanager.ConsentType

class MyTicketsClickAnalyticsEvent(
    source: AccessFromScreenEnum,
    riderId: String?
) : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.OPERATIONAL)
) {
    override fun getName() = "my_tickets_click"

    init {
        // The anonymous map fills both keys before putAll copies them into parameters; riderId may
        // be null.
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
