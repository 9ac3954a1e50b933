/*
 * Event for the sign-up rider info step, sent to three provider types. It records whether the flow
 * came from a deep link as Yes/No, along with the flow type and entry screen.
 */
package via.rider.analytics.logs.authentication;

import androidx.annotation.NonNull;

import via.analytics.events.EventType;
import via.analytics.tracker.base.AnalyticsProviderType;
import via.analytics.tracker.event.AnalyticsBooleanType;
import via.analytics.tracker.event.BaseAnalyticsEvent;
import via.analytics.tracker.event.BooleanFormatter;
import via.rider.analytics.logs.app.AnalyticsProviderSets;

public class SignUpRiderInfoAnalyticsEvent extends BaseAnalyticsEvent {

    public SignUpRiderInfoAnalyticsEvent(boolean isDeepLink, @NonNull String flowType, @NonNull LoginScreenImpressionAnalyticsEvent.LoginScreenEntryPoint accessFromScreen) {
        super(null, AnalyticsProviderSets.of(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze, AnalyticsProviderType.Appsflyer));

        getParameters().put("is_deeplink", BooleanFormatter.format(isDeepLink, AnalyticsBooleanType.YesNo));
        getParameters().put("flow_type", flowType);
        // Reads the entry point's public value, so passing Unavailable reports N/A.
        getParameters().put("access_from_screen", accessFromScreen.value);
    }

    @Override
    public String getName() {
        return "sign_up_rider_info";
    }

    @Override
    public EventType getType() {
        return EventType.Other;
    }
}
