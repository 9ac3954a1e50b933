/*
 * Records that the delete-account popup was shown, under operational consent, with the rider ID
 * and displayed message copied into the base event's parameters once, in the constructor.
 */
package via.rider.features.delete_account.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

/**
 * Tracks user impressions of the delete account popup.
 */
class DeleteAccountPopupImpressionEvent(riderId: String?, message: String) :
    BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL)) {
    init {
        val clickParams: MutableMap<String, String?> = HashMap()
        clickParams["rider_id"] = riderId
        clickParams["message"] = message

        getParameters().putAll(clickParams)
    }

    override fun getName(): String {
        return "delete_account_popup_impression"
    }
}
