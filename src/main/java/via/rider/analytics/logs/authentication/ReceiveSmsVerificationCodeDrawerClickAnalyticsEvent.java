/*
 * Click event for the receive-verification-code drawer. It stores the caller's action type and
 * flow type as given, and the flow's origin through the base helper.
 */
package via.rider.analytics.logs.authentication;

import androidx.annotation.NonNull;

import via.analytics.events.EventType;
import via.rider.model.PhoneVerificationFlow;

public class ReceiveSmsVerificationCodeDrawerClickAnalyticsEvent extends PhoneVerificationAnalyticsEvent {

    public ReceiveSmsVerificationCodeDrawerClickAnalyticsEvent(@NonNull String actionType,
                                                               @NonNull PhoneVerificationFlow phoneVerificationFlow,
                                                               String flowType) {
        getParameters().put("action_type", actionType);
        getParameters().put("verification_origin", verificationOrigin(phoneVerificationFlow));
        // flowType carries no NonNull annotation, so a null is stored as is.
        getParameters().put("flow_type", flowType);
    }

    @Override
    public String getName() {
        return "receive_sms_verification_code_drawer_click";
    }

    @Override
    public EventType getType() {
        return EventType.Other;
    }
}
