/*
 * Builds an operational-consent analytics event from the rider ID, the popup message and the
 * chosen action, filling the base event's parameters at construction.
 */
package via.rider.features.delete_account.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

/**
 * Tracks user clicks on the delete account popup.
 */
class DeleteAccountPopupClickEvent(
    riderId: String?,
    message: String,
    action: DeleteAccountPopupClickAction
) : BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL)) {
    init {
        val clickParams: MutableMap<String, String?> = HashMap()
        clickParams["rider_id"] = riderId
        clickParams["message"] = message
        // The enum constant's name is recorded, not a display label.
        clickParams["action"] = action.name

        getParameters().putAll(clickParams)
    }

    override fun getName(): String {
        return "delete_account_popup_click"
    }
}
