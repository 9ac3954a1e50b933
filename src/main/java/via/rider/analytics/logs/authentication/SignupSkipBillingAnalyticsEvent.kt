/*
 * Declares the signup_skip_billing event, which has no parameters, is typed as a transaction and
 * targets only the three listed providers, with no consent types set.
 */
package via.rider.analytics.logs.authentication

import via.analytics.events.EventType
import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent

class SignupSkipBillingAnalyticsEvent : BaseAnalyticsEvent(
    consentTypes = null,
    targetProviders = setOf(
        AnalyticsProviderType.Mixpanel,
        AnalyticsProviderType.Braze,
        AnalyticsProviderType.Appsflyer
    )
) {
    override fun getName(): String? = "signup_skip_billing"
    override fun getType(): EventType = EventType.Transaction
}
