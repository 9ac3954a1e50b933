/*
 * Account screen impression event under analytics consent. Init copies the constructor values into
 * the parameters once, and the event name is fixed.
 */
package via.rider.analytics.logs.account

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

class AccountScreenImpressionAnalyticsEvent(
    origin: String?,
    services: String,
    riderId: String?,
    isEditNameDisabled: Boolean
) : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.ANALYTICS)
) {
    init {
        // origin and riderId may be null and pass through unchanged, while the edit-name flag is
        // stored as the text "true" or "false".
        parameters.putAll(
            mapOf(
                "origin" to origin,
                "sub_service_eligibility" to services,
                "rider_id" to riderId,
                "is_edit_name_disabled" to isEditNameDisabled.toString()
            )
        )
    }

    override fun getName(): String = "account_screen_impression"
}
