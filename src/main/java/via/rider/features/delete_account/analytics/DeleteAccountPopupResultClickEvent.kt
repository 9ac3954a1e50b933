/*
 * Reports a click on the result popup after a delete attempt, under operational consent; the
 * constructor copies the rider ID, action name and outcome into the base event's parameters.
 */
package via.rider.features.delete_account.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

/**
 * Tracks user clicks on the delete account result popup.
 */
class DeleteAccountPopupResultClickEvent(riderId: String?, isSuccess: Boolean, action: DeleteAccountPopupResultAction) :
    BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL)) {
    init {
        val clickParams: MutableMap<String, String?> = HashMap()
        clickParams["rider_id"] = riderId
        clickParams["action"] = action.name
        // The Boolean is sent as text: true gives "success", false gives "fail".
        clickParams["result"] = if (isSuccess) "success" else "fail"

        getParameters().putAll(clickParams)
    }

    override fun getName(): String {
        return "delete_account_popup_result_click"
    }
}
