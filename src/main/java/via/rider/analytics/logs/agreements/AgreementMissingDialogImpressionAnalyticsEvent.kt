/*
 * Reports that the missing-agreements dialog was shown, with the source screen and the missing
 * agreement types passed in as one string.
 */
package via.rider.analytics.logs.agreements

import via.analytics.events.EventType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.analytics.enums.AccessFromScreenEnum

/**
 * The missing agreements dialog was shown to the rider.
 */
class AgreementMissingDialogImpressionAnalyticsEvent(
    fromScreen: AccessFromScreenEnum,
    missingAgreements: String
) : BaseAnalyticsEvent(
    consentTypes = null
) {
    override fun getName(): String = "agreement_missing_dialog_impression"
    override fun getType(): EventType = EventType.Other

    init {
        parameters.putAll(object : HashMap<String, String>() {
            init {
                put("access_from_screen", fromScreen.value)
                // The string is stored as given, so its format is whatever the caller built.
                put("missing_agreement_types", missingAgreements)
            }
        })
    }
}
