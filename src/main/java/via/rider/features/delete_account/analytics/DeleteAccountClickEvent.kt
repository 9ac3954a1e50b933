package via.rider.features.delete_account.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

/**
 * Analytics event for when the user clicks on the Delete Account button.
 * This event captures the rider's ID and the source of the action.
 */
class DeleteAccountClickEvent(riderId: String?, source: DeleteAccountClickSource) :
    BaseAnalyticsEvent(setOf(ConsentType.ANALYTICS)) {
    /**
     * Rider_id may be null. Source is sent as the enum constant's name, so renaming a
     * DeleteAccountClickSource constant changes the reported value.
     */
    init {
        val clickParams: MutableMap<String, String?> = HashMap()
        clickParams["rider_id"] = riderId
        clickParams["source"] = source.name

        getParameters().putAll(clickParams)
    }

    override fun getName(): String {
        return "delete_account_click"
    }
}
