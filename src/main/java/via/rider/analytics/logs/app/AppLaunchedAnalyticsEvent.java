/*
 * Builds the app-launch event for three provider types. It reads two boolean extras from the
 * launching intent to tell whether the launch came from a push notification or an external deep
 * link. It then records login state, launch source and the deep-link flag, with both flags
 * formatted as Yes/No.
 */
package via.rider.analytics.logs.app;

import android.content.Intent;

import via.analytics.events.EventType;
import via.analytics.tracker.base.AnalyticsProviderType;
import via.analytics.tracker.event.AnalyticsBooleanType;
import via.analytics.tracker.event.BaseAnalyticsEvent;
import via.analytics.tracker.event.BooleanFormatter;

public class AppLaunchedAnalyticsEvent extends BaseAnalyticsEvent {

    public AppLaunchedAnalyticsEvent(boolean isLoggedIn, Intent intent) {
        super(null, AnalyticsProviderSets.of(
                AnalyticsProviderType.Mixpanel,
                AnalyticsProviderType.Braze,
                AnalyticsProviderType.Appsflyer));

        boolean isAppLaunchedFromPushNotification = false;
        boolean isAppLaunchedFromExternalDeepLink = false;
        // A null intent leaves both flags false, so source stays null and is_deeplink is reported
        // as No.
        if (intent != null) {
            if (intent.hasExtra("APP_LAUNCH_FROM_PUSH_NOTIFICATION_EXTRA")) {
                isAppLaunchedFromPushNotification = intent.getBooleanExtra("APP_LAUNCH_FROM_PUSH_NOTIFICATION_EXTRA", false);
            }
            if (intent.hasExtra("APP_LAUNCH_FROM_EXTERNAL_DEEP_LINK_EXTRA")) {
                isAppLaunchedFromExternalDeepLink = intent.getBooleanExtra("APP_LAUNCH_FROM_EXTERNAL_DEEP_LINK_EXTRA", false);
            }
        }

        String source = null;
        // Push wins over deep link: an intent with both extras true gives source push while
        // is_deeplink still reports Yes. With neither flag set, source is put as null.
        if (isAppLaunchedFromPushNotification) {
            source = "push";
        } else if (isAppLaunchedFromExternalDeepLink) {
            source = "external_source";
        }

        getParameters().put("is_logged_in", BooleanFormatter.format(isLoggedIn, AnalyticsBooleanType.YesNo));
        getParameters().put("source", source);
        getParameters().put("is_deeplink", BooleanFormatter.format(isAppLaunchedFromExternalDeepLink, AnalyticsBooleanType.YesNo));
    }

    @Override
    public String getName() {
        return "App launched";
    }

    @Override
    public EventType getType() {
        return EventType.Other;
    }

}
