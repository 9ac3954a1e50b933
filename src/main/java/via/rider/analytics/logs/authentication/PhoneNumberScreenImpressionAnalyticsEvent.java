/*
 * Impression event for the phone-number screen, sent to three provider types. flow_type is fixed
 * to otp, and access_from_screen is fixed to the welcome-screen value from AccessFromScreenEnum.
 */
package via.rider.analytics.logs.authentication;

import via.analytics.tracker.base.AnalyticsProviderType;
import via.analytics.tracker.event.BaseAnalyticsEvent;
import via.rider.analytics.enums.AccessFromScreenEnum;
import via.rider.analytics.logs.app.AnalyticsProviderSets;

public class PhoneNumberScreenImpressionAnalyticsEvent extends BaseAnalyticsEvent {

    public PhoneNumberScreenImpressionAnalyticsEvent(String visibleAuthOptions) {
        super(null, AnalyticsProviderSets.of(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze, AnalyticsProviderType.Appsflyer));
        getParameters().put("flow_type", "otp");
        getParameters().put("access_from_screen", AccessFromScreenEnum.WelcomeScreen.getValue());
        // The caller's auth options string passes through the inherited safeValue before it is
        // stored.
        getParameters().put("visible_auth_options", safeValue(visibleAuthOptions));
    }
    @Override
    public String getName() {
        return "phone_number_screen_impression";
    }
}
