/*
 * Transaction event for the result of entering a verification code. It records success or fail,
 * the channel and the origin flow. It also records the flow type, and Yes/No flags for whether the
 * user triggered it, is authenticated and is logged in.
 */
package via.rider.analytics.logs.authentication;

import androidx.annotation.NonNull;

import via.analytics.events.EventType;
import via.analytics.tracker.event.AnalyticsBooleanType;
import via.analytics.tracker.event.BooleanFormatter;
import via.rider.frontend.entity.verification.VerificationType;
import via.rider.model.PhoneVerificationFlow;

public class SmsVerificationCodeResultAnalyticsEvent extends PhoneVerificationAnalyticsEvent {

    public SmsVerificationCodeResultAnalyticsEvent(boolean isPhoneVerified,
                                                   boolean requestedByUser,
                                                   @NonNull PhoneVerificationFlow phoneVerificationFlow,
                                                   @NonNull String enteredCode,
                                                   String flowType,
                                                   @NonNull VerificationType verificationType,
                                                   boolean userAuthenticated,
                                                   boolean isLoggedIn) {

        getParameters().put("triggered_by_rider", BooleanFormatter.format(requestedByUser, AnalyticsBooleanType.YesNo));
        // Only two outcomes exist: a true isPhoneVerified reports success, and anything else
        // reports fail.
        getParameters().put("result", isPhoneVerified ? "success" : "fail");
        // Any type but SMS is reported as call, and an unlisted flow is reported as N/A through
        // the base helpers.
        getParameters().put("verification_type", verificationType(verificationType));
        getParameters().put("verification_origin", verificationOrigin(phoneVerificationFlow));
        getParameters().put("flow_type", flowType);
        // These two flags are written as literal Yes/No, while the triggered flag goes through
        // BooleanFormatter with YesNo.
        getParameters().put("user_authenticated", userAuthenticated ? "Yes" : "No");
        getParameters().put("is_logged_in", isLoggedIn ? "Yes" : "No");
    }

    @Override
    public String getName() {
        return "sms_verification_code_result";
    }

    @Override
    public EventType getType() {
        return EventType.Transaction;
    }

}
