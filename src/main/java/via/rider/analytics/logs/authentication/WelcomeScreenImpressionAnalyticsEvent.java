/*
 * Impression event for the welcome screen, sent to three provider types. It reports as source the
 * string that the entry point's getValue returns; the entry point is marked NonNull because it is
 * read without a check.
 */
package via.rider.analytics.logs.authentication;

import androidx.annotation.NonNull;

import via.analytics.tracker.base.AnalyticsProviderType;
import via.analytics.tracker.event.BaseAnalyticsEvent;
import via.rider.analytics.enums.WelcomeScreenEntryPoint;
import via.rider.analytics.logs.app.AnalyticsProviderSets;

public class WelcomeScreenImpressionAnalyticsEvent extends BaseAnalyticsEvent {

    public WelcomeScreenImpressionAnalyticsEvent(@NonNull WelcomeScreenEntryPoint entryPoint) {
        super(null, AnalyticsProviderSets.of(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze, AnalyticsProviderType.Appsflyer));

        getParameters().put("source", entryPoint.getValue());
    }

    @Override
    public String getName() {
        return "welcome_screen_impression";
    }
}
