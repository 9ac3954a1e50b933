package via.rider.analytics.logs.authentication

import via.analytics.events.EventType
import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

class LoginSuccessAnalyticsEvent(
    flowType: String?,
    loginType: String?,
    source: String?,
    isJwtAuthenticated: Boolean
) : BaseAnalyticsEvent(
    requiredConsentTypes = listOf(ConsentType.OPERATIONAL),
    trackersToTrack = listOf(
        AnalyticsProviderType.Mixpanel,
        AnalyticsProviderType.Braze,
        AnalyticsProviderType.Appsflyer,
        AnalyticsProviderType.Sentry
    )
) {
    override val name: String
        get() = "login_success"
    override val type: EventType
        get() = EventType.Other

    init {
        // These three values may be null and are assigned as given, with no default applied.
        parameters["flow_type"] = flowType
        parameters["login_type"] = loginType
        parameters["source"] = source
        parameters["is_jwt_authenticated"] = isJwtAuthenticated.toString()
    }
}
