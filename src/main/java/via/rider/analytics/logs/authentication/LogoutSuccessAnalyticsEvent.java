/*
 * Logout-success event sent to two provider types under the operational consent type. It has three
 * constructors: a one-argument form that defaults to a manual logout, a reason-based form, and an
 * API-call form that records auth_error and names the failing call.
 */
package via.rider.analytics.logs.authentication;

import via.analytics.events.EventType;
import via.analytics.tracker.base.AnalyticsProviderType;
import via.analytics.tracker.event.BaseAnalyticsEvent;
import via.rider.activities.AnalyticsProviderList;
import via.sdk.consentmanager.ConsentType;

public class LogoutSuccessAnalyticsEvent extends BaseAnalyticsEvent {

    public enum LogoutReason {
        Auto,
        Manual
    }

    public LogoutSuccessAnalyticsEvent(boolean isJwtAuthenticated) {
        this(LogoutReason.Manual, isJwtAuthenticated);
    }

    @Override
    public String getName() {
        return "logout_success";
    }

    @Override
    public EventType getType() {
        return EventType.Other;
    }

    public LogoutSuccessAnalyticsEvent(LogoutReason reason, boolean isJwtAuthenticated) {
        super(SingleProviderSets.of(ConsentType.OPERATIONAL), AnalyticsProviderList.of(
                AnalyticsProviderType.Mixpanel,
                AnalyticsProviderType.Sentry
        ));

        // Each reason maps to its own string. A null reason matches neither branch, so no
        // logout_reason is put at all.
        if (reason == LogoutReason.Auto) {
            getParameters().put("logout_reason", "auto_logout");
        } else if (reason == LogoutReason.Manual) {
            getParameters().put("logout_reason", "manual_logout");
        }
        // String.valueOf gives true or false here, unlike the Yes/No strings the other events use.
        getParameters().put("is_jwt_authenticated", String.valueOf(isJwtAuthenticated));
    }

    public LogoutSuccessAnalyticsEvent(String apiCall , boolean isJwtAuthenticated) {
        super(SingleProviderSets.of(ConsentType.OPERATIONAL), AnalyticsProviderList.of(
                AnalyticsProviderType.Mixpanel,
                AnalyticsProviderType.Sentry
        ));

        getParameters().put("logout_reason", "auth_error");
        getParameters().put("api_call", apiCall);
        getParameters().put("is_jwt_authenticated", String.valueOf(isJwtAuthenticated));
    }
}
