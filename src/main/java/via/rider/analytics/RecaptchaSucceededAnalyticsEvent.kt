/*
 * Builds the operational-consent analytics event recorded when a reCAPTCHA check succeeds. Callers
 * go through Factory.create, which takes the source from a RecaptchaAnalyticsContext, and the init
 * block fills the parameters at construction.
 */
package via.rider.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.recaptcha.RecaptchaAnalyticsContext
import via.sdk.consentmanager.ConsentType

class RecaptchaSucceededAnalyticsEvent private constructor(
    apiCall: String,
    source: String,
    isVoiceOverEnabled: Boolean?,
) : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.OPERATIONAL)
) {

    init {
        // The timestamp is fixed when the object is built, in epoch milliseconds.
        parameters["client_ts"] = System.currentTimeMillis().toString()
        parameters["api_call"] = apiCall
        parameters["source"] = source
        // A null flag leaves the key out entirely; true gives "Yes" and false gives "No".
        isVoiceOverEnabled?.let {
            parameters["is_voice_over_enabled"] = if (it) "Yes" else "No"
        }
    }

    override fun getName(): String = "recaptcha_succeeded"

    object Factory {
        @JvmStatic
        fun create(
            apiCall: String,
            analyticsContext: RecaptchaAnalyticsContext,
            isVoiceOverEnabled: Boolean?,
        ) = RecaptchaSucceededAnalyticsEvent(
            apiCall = apiCall,
            source = analyticsContext.source,
            isVoiceOverEnabled = isVoiceOverEnabled
        )
    }
}
