package via.rider.analytics.logs.account

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

/**
 * Analytics event for tracking impression events on the Account screen's Contact Support section.
 *
 * This event tracks when the user views the Contact Support section on the Account screen.
 *
 * @param riderId The rider's ID for additional context
 */
class AccountScreenContactSupportImpressionAnalyticsEvent(riderId: String?) : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.ANALYTICS)
) {
    /**
     * riderId may be null and is stored under "rider_id" as it is, with no fallback value.
     */
    init {
        parameters.putAll(
            mapOf(
                "rider_id" to riderId
            )
        )
    }

    override fun getName(): String = "account_screen_contact_support_impression"
}
