/*
 * Click event for the share-app button, built with null consent types, carrying the source screen,
 * the sharing flow and the referral code.
 */
package via.rider.analytics.logs.account

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.analytics.enums.AccessFromScreenEnum

class ShareAppButtonAnalyticsEvent(
    source: AccessFromScreenEnum,
    sharingFlow: String,
    referralCode: String?
) : BaseAnalyticsEvent(consentTypes = null) {
    init {
        // The source is stored by its value string, and a null referralCode is put as is.
        parameters.putAll(
            mapOf(
                "access_from_screen" to source.value,
                "sharing_flow" to sharingFlow,
                "referral_code_value" to referralCode
            )
        )
    }

    override fun getName(): String = "share_app_button_click"
}
