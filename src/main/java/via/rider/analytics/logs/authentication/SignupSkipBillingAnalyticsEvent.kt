package via.rider.analytics.logs.authentication

import via.analytics.events.EventType
import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent

class SignupSkipBillingAnalyticsEvent : BaseAnalyticsEvent(
    requiredConsentTypes = null,
    trackersToTrack = listOf(
        AnalyticsProviderType.Mixpanel,
        AnalyticsProviderType.Braze,
        AnalyticsProviderType.Appsflyer
    )
) {
    override val name: String?
        get() = "signup_skip_billing"
    /**
     * Reported as Transaction, unlike the Other type used by the other events here.
     */
    override val type: EventType?
        get() = EventType.Transaction
}
