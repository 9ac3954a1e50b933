/*
 * Shared base for payment card events. Its constructor writes the card type, status, display name
 * and, when present, the bin number; subclasses add their own keys after calling it.
 */
package via.rider.analytics.logs.billing;

import android.text.TextUtils;

import via.analytics.tracker.event.BaseAnalyticsEvent;
import via.rider.infra.utils.ObjectUtils;
import via.rider.util.ProfileUtils;

public abstract class PaymentCardEventBase extends BaseAnalyticsEvent {

    public PaymentCardEventBase(String binNumber, boolean isCommuterBenefits, String displayName, String status) {
        super(null);

        // Adding commuter benefits
        getParameters().put("cardtype", isCommuterBenefits ? "Commuter Benefits" : "Non Commuter Benefits");
        getParameters().put("status", status);
        // Adding bin number if exist
        if (!TextUtils.isEmpty(binNumber)) {
            getParameters().put("binnumber", binNumber);
        }
        getParameters().put("display_name", displayName);
    }

    /**
     * Adds default_pm_type from the profile as it is at call time, with "null" as the fallback.
     * The constructor does not call this, so a subclass that needs the value must call it itself.
     */
    public void addDefaultPaymentMethod() {
        String defaultPaymentMethodType = ObjectUtils.resolveOrElse(() -> ProfileUtils.getDefaultPaymentMethod().getPaymentMethod().getServerName(), "null");
        getParameters().put("default_pm_type", defaultPaymentMethodType);
    }

}
