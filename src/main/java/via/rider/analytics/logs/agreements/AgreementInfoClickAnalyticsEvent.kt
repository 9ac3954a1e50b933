package via.rider.analytics.logs.agreements

import via.analytics.events.EventType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.analytics.enums.AccessFromScreenEnum
import via.rider.frontend.entity.rider.configurations.AgreementDetailsUiData

/**
 * Rider clicked the agreement info; reports the screen it came from and, when known,
 * the agreement's type and URL.
 */
class AgreementInfoClickAnalyticsEvent(
    fromScreen: AccessFromScreenEnum,
    data: AgreementDetailsUiData
) : BaseAnalyticsEvent(
    consentTypes = null
) {
    override fun getName(): String = "agreement_info_click"
    override fun getType(): EventType = EventType.Other

    init {
        // The anonymous HashMap subclass fills itself in its own init block, and its entries are
        // then copied into parameters.
        parameters.putAll(object : HashMap<String, String?>() {
            init {
                put("access_from_screen", fromScreen.value)
                // When agreementDetails is null, agreement_type and agreement_url are left out
                // entirely, so only access_from_screen is sent.
                data.agreementDetails?.let { details ->
                    put("agreement_type", details.id)
                    put("agreement_url", details.url)
                }
            }
        })
    }
}
