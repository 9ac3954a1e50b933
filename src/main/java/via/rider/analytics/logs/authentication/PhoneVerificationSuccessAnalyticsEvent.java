/*
 * Success event for phone verification, reporting where verification started and the flow type,
 * plus Yes/No strings for whether the user is authenticated and logged in.
 */
package via.rider.analytics.logs.authentication;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import via.analytics.events.EventType;
import via.rider.model.PhoneVerificationFlow;

public class PhoneVerificationSuccessAnalyticsEvent extends PhoneVerificationAnalyticsEvent {

    public PhoneVerificationSuccessAnalyticsEvent(@Nullable PhoneVerificationFlow phoneVerificationFlow,
                                                  @NonNull String flowType,
                                                  boolean userAuthenticated,
                                                  boolean isLoggedIn) {
        // The flow is nullable here. verificationOrigin matches null against none of its cases, so
        // a null flow is reported as N/A rather than failing.
        getParameters().put("verification_origin", verificationOrigin(phoneVerificationFlow));
        getParameters().put("flow_type", flowType);
        // Yes/No is written out literally here, where the request event uses BooleanFormatter for
        // the same kind of flag.
        getParameters().put("user_authenticated", userAuthenticated ? "Yes" : "No");
        getParameters().put("is_logged_in", isLoggedIn ? "Yes" : "No");
    }

    @Override
    public String getName() {
        return "phone_verification_success";
    }

    @Override
    public EventType getType() {
        return EventType.Other;
    }

}
