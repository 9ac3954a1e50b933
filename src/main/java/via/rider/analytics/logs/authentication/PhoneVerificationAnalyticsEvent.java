/*
 * Base for the phone-verification events, giving subclasses two helpers that turn the verification
 * flow and the verification type into the strings they report.
 */
package via.rider.analytics.logs.authentication;

import androidx.annotation.NonNull;

import via.analytics.tracker.event.BaseAnalyticsEvent;
import via.rider.frontend.entity.verification.VerificationType;
import via.rider.model.PhoneVerificationFlow;

public abstract class PhoneVerificationAnalyticsEvent extends BaseAnalyticsEvent {

    protected PhoneVerificationAnalyticsEvent() {
        super(null);
    }

    /**
     * Compares by identity; a flow not among the three listed, or null, falls through to N/A.
     */
    protected String verificationOrigin(PhoneVerificationFlow phoneVerificationFlow) {
        if (phoneVerificationFlow == PhoneVerificationFlow.CREATE_PROFILE) {
            return "signup";
        } else if (phoneVerificationFlow == PhoneVerificationFlow.EDIT_PROFILE) {
            return "edit_phone";
        } else if (phoneVerificationFlow == PhoneVerificationFlow.PHONE_NUMBER_SCREEN) {
            return "phone_number_screen";
        }
        return "N/A";
    }


    /**
     * Any type other than SMS is reported as call.
     */
    protected String verificationType(@NonNull VerificationType verificationType) {
        if (VerificationType.SMS.equals(verificationType)) {
            return "sms";
        }
        return "call";
    }
}
