/*
 * Builds the login_success event for the four listed providers under operational consent, carrying
 * the login flow, login type, source and a JWT flag.
 */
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
    consentTypes = setOf(ConsentType.OPERATIONAL),
    targetProviders = setOf(
        AnalyticsProviderType.Mixpanel,
        AnalyticsProviderType.Braze,
        AnalyticsProviderType.Appsflyer,
        AnalyticsProviderType.Sentry
    )
) {
    override fun getName(): String = "login_success"
    override fun getType(): EventType = EventType.Other

    init {
        // Null flow, login type or source values are assigned as null, not skipped.
        parameters["flow_type"] = flowType
        parameters["login_type"] = loginType
        parameters["source"] = source
        // The flag becomes the text true or false.
        parameters["is_jwt_authenticated"] = isJwtAuthenticated.toString()
    }
}
