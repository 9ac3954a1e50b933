/*
 * Records that the login screen was shown, tagging it with the caller's flow type id and the entry
 * point it was reached from.
 */
package via.rider.analytics.logs.authentication;

import androidx.annotation.NonNull;

import via.analytics.events.EventType;
import via.analytics.tracker.event.BaseAnalyticsEvent;

public class LoginScreenImpressionAnalyticsEvent extends BaseAnalyticsEvent {

    /**
     * Entry points with their reported strings; Unavailable maps to N/A. The value field is
     * public, so the sign-up billing and rider info events read it directly.
     */
    public enum LoginScreenEntryPoint {
        Unavailable("N/A"),
        SignUp("sign_up"),
        WelcomeScreen("welcome_screen"),
        ForgotPassword("signup_forgot_password_click"),
        SmsVerification("sms_verification"),
        PhoneNumberScreen("phone_number_screen"),
        LoginScreen("login_screen"),
        Billing("Billing");

        public final String value;

        LoginScreenEntryPoint(String value) {
            this.value = value;
        }
    }

    public LoginScreenImpressionAnalyticsEvent(String flowTypeId, @NonNull LoginScreenEntryPoint entryPoint) {
        super(null);

        getParameters().put("flow_type", flowTypeId);
        // entryPoint is marked NonNull because its value is read here without a check.
        getParameters().put("access_from_screen", entryPoint.value);
    }

    @Override
    public String getName() {
        return "login_screen_impression";
    }

    @Override
    public EventType getType() {
        return EventType.Other;
    }
}
