/*
 * Builds the contact-support section click event from an origin and a section type. No target
 * providers are passed, so that argument takes BaseAnalyticsEvent's default.
 */
package via.rider.analytics.logs.support

import androidx.compose.runtime.internal.StabilityInferred
import via.analytics.tracker.event.BaseAnalyticsEvent

@StabilityInferred(parameters = 0)
class ContactSupportSectionClick(
    origin: String?,
    contactSupportSectionType: String
) : BaseAnalyticsEvent(consentTypes = null) {

    override fun getName(): String = "contact_support_section_click"

    init {
        parameters.putAll(
            object : HashMap<String, String?>() {
                init {
                    // origin is stored as given, including null.
                    put("origin", origin)
                    put("contact_support_section_type", contactSupportSectionType)
                }
            }
        )
    }
}
