/*
 * Builds the transaction event for a click on the add-payment-card action. It copies into the
 * parameter map the origin, the chosen method's name, type and config id, the methods shown, how
 * the card is being entered and the zip-code settings. Every value is resolved at construction
 * time, including the profile label and the profile's current default payment method.
 */
package via.rider.analytics.logs.billing;

import android.text.TextUtils;

import java.util.List;

import via.analytics.events.EventType;
import via.analytics.tracker.event.BaseAnalyticsEvent;
import via.rider.analytics.enums.AccessFromScreenEnum;
import via.rider.analytics.utils.AnalyticsPropertiesUtils;
import via.rider.frontend.entity.payment.PaymentMethodInfo;
import via.rider.infra.utils.ObjectUtils;
import via.rider.util.ProfileUtils;

public class AddPaymentCardClickEvent extends BaseAnalyticsEvent {



    /**
     * paymentMethodInfo and accessFromScreenEnum are dereferenced without checks, so both must be
     * non-null.
     */
    public AddPaymentCardClickEvent(String origin,
                                    List<PaymentMethodInfo> paymentMethodInfoList,
                                    PaymentMethodInfo paymentMethodInfo,
                                    boolean scanCardSelected,
                                    AccessFromScreenEnum accessFromScreenEnum,
                                    boolean isZipCodeEnforced,
                                    String zipCode) {

        super(null);
        getParameters().put("origin",origin);
        getParameters().put("display_name", paymentMethodInfo.getName());
        getParameters().put("profile_type", AnalyticsPropertiesUtils.getPersonaTypeLabel());
        getParameters().put("shown_payment_methods", TextUtils.join(", ",AnalyticsPropertiesUtils.getPaymentMethodTypes(paymentMethodInfoList)));
        getParameters().put("InputMethod", scanCardSelected ? "scanCard" : "type");
        getParameters().put("pm_type", paymentMethodInfo.getPaymentMethodType().getServerName());
        getParameters().put("payment_method_config_id", paymentMethodInfo.getConfigId());

        getParameters().put("access_from_screen", accessFromScreenEnum.getValue());
        // The fallback handed to resolveOrElse for the default method lookup is the literal string
        // "null", not a Java null.
        String defaultPmType = ObjectUtils.resolveOrElse(() -> ProfileUtils.getDefaultPaymentMethod().getPaymentMethod().getServerName(), "null");
        getParameters().put("default_pm_type", defaultPmType);
        getParameters().put("zip_code_enforce", isZipCodeEnforced ? "Yes" : "No");
        // A null zip code and an empty zip code are both recorded as the text "null".
        getParameters().put("zip_code_string", TextUtils.isEmpty(zipCode) ? "null" : zipCode);
    }


    @Override
    public String getName() {
        return "addPaymentCard_click";
    }

    @Override
    public EventType getType() {
        return EventType.Transaction;
    }
}
