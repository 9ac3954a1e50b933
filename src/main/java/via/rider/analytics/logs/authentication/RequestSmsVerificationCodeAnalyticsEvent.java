/*
 * Event for a verification-code request, recording whether the user triggered it, the channel as
 * sms or call, the origin flow and the flow type.
 */
package via.rider.analytics.logs.authentication;

import androidx.annotation.NonNull;

import via.analytics.events.EventType;
import via.analytics.tracker.event.AnalyticsBooleanType;
import via.analytics.tracker.event.BooleanFormatter;
import via.rider.frontend.entity.verification.VerificationType;
import via.rider.model.PhoneVerificationFlow;

public class RequestSmsVerificationCodeAnalyticsEvent extends PhoneVerificationAnalyticsEvent {

    public RequestSmsVerificationCodeAnalyticsEvent(boolean requestedByUser,
                                                    @NonNull VerificationType verificationType,
                                                    @NonNull PhoneVerificationFlow phoneVerificationFlow,
                                                    String flowType) {
        // BooleanFormatter with the YesNo type formats the flag. The result event stores the same
        // caller flag under triggered_by_rider instead of triggered_by_user.
        getParameters().put("triggered_by_user", BooleanFormatter.format(requestedByUser, AnalyticsBooleanType.YesNo));
        // Any type other than SMS is reported as call.
        getParameters().put("verification_type", verificationType(verificationType));
        getParameters().put("verification_origin", verificationOrigin(phoneVerificationFlow));
        getParameters().put("flow_type", flowType);
    }

    @Override
    public String getName() {
        return "request_sms_verification_code";
    }

    @Override
    public EventType getType() {
        return EventType.Other;
    }
}
