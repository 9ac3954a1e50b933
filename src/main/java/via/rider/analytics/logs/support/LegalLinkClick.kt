/*
 * Builds the legal-link click event from an origin, link id, link URL and rider id, leaving target
 * providers to BaseAnalyticsEvent's default.
 */
package via.rider.analytics.logs.support

import androidx.compose.runtime.internal.StabilityInferred
import via.analytics.tracker.event.BaseAnalyticsEvent

@StabilityInferred(parameters = 0)
class LegalLinkClick(
    origin: String?,
    linkId: String?,
    linkUrl: String,
    riderId: String?
) : BaseAnalyticsEvent(consentTypes = null) {

    override fun getName(): String = "legal_link_click"

    init {
        parameters.putAll(
            object : HashMap<String, String?>() {
                init {
                    // origin and linkId pass through safeValue, while the non-null URL and the
                    // nullable riderId are stored as given.
                    put("origin", safeValue(origin))
                    put("legal_link_id", safeValue(linkId))
                    put("legal_link_url", linkUrl)
                    put("rider_id", riderId)
                }
            }
        )
    }
}
