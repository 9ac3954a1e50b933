/*
 * Builds the contact-support action click event for Mixpanel and Braze, recording the origin, the
 * chosen action type, the sub-service and the default flag.
 */
package via.rider.analytics.logs.support

import androidx.compose.runtime.internal.StabilityInferred
import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent

@StabilityInferred(parameters = 0)
class ContactSupportActionClick(
    origin: String?,
    contactSupportActionType: String,
    subServiceName: String?,
    isDefault: String?
) : BaseAnalyticsEvent(
    consentTypes = null,
    targetProviders = setOf(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze)
) {

    override fun getName(): String = "contact_support_action_click"


    init {
        // The map is typed String? so origin and isDefault can be stored as null, and only the
        // sub-service name passes through safeValue before being stored.
        parameters.putAll(
            object : HashMap<String, String?>() {
                init {
                    put("origin", origin)
                    put("contact_support_action_type", contactSupportActionType)
                    put("sub_service_name", safeValue(subServiceName))
                    put("is_default", isDefault)
                }
            }
        )
    }
}
