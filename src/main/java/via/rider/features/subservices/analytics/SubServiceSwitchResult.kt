/*
 * Builds the event reporting the outcome of a service switch. It uses operational consent rather
 * than analytics consent and targets only the Mixpanel and Braze providers.
 */
package via.rider.features.subservices.analytics

import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

class SubServiceSwitchResult(
    riderId: String?,
    activeServiceCount: Int,
    currentSubServiceName: String?,
    newSubServiceName: String
) : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.OPERATIONAL),
    targetProviders = setOf(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze)
) {
    override fun getName() = "service_switch_result"

    init {
        // All four keys are written in one putAll. The rider ID and current service name are
        // passed as given and may be null, while only the new name goes through safeValue.
        parameters.apply {
            putAll(
                hashMapOf(
                    "rider_id" to riderId,
                    "number_active_services" to activeServiceCount.toString(),
                    "current_service_name" to currentSubServiceName,
                    "new_service_name" to safeValue(newSubServiceName)
                )
            )
        }
    }
}
