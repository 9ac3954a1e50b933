/*
 * Records that the result popup appeared, under operational consent, with the rider ID, shown
 * message and outcome written into the base event's parameters at construction.
 */
package via.rider.features.delete_account.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

/**
 * Tracks user impressions of the delete account result popup.
 */
class DeleteAccountPopupResultImpressionEvent(
    riderId: String?,
    message: String,
    isSuccess: Boolean
) : BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL)) {
    init {
        val clickParams: MutableMap<String, String?> = HashMap()
        clickParams["rider_id"] = riderId
        clickParams["message"] = message
        // Unlike the message, the outcome is mapped to "success" or "fail".
        clickParams["result"] = if (isSuccess) "success" else "fail"

        getParameters().putAll(clickParams)
    }

    override fun getName(): String {
        return "delete_account_popup_result_impression"
    }
}
