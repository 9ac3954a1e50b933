/*
 * Builds the signup_rider_info_success event for three listed providers, with no consent types,
 * recording the flow type and the login entry point.
 */
package via.rider.analytics.logs.authentication

import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent

class SignupRiderInfoSuccessAnalyticsEvent(
    flowType: String?,
    entryPoint: LoginScreenImpressionAnalyticsEvent.LoginScreenEntryPoint
) : BaseAnalyticsEvent(
    consentTypes = null,
    targetProviders = setOf(
        AnalyticsProviderType.Mixpanel,
        AnalyticsProviderType.Braze,
        AnalyticsProviderType.Appsflyer
    )
) {
    override fun getName(): String = "signup_rider_info_success"

    init {
        parameters["flow_type"] = flowType
        // The entry point is reported under access_from_screen through its value.
        parameters["access_from_screen"] = entryPoint.value
    }
}
