/*
 * Builds the transaction event for a click on modifying a payment card. It records the origin, the
 * chosen method's name and type, the methods shown, the input method and the access screen. It
 * also records the profile's default method and the zip-code settings. It mirrors the add-card
 * click event but leaves out the config id.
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

public class ModifyPaymentCardClickEvent extends BaseAnalyticsEvent {



    /**
     * paymentMethodInfo and its payment method type must be non-null because both are dereferenced
     * directly; accessFromScreenEnum may be null.
     */
    public ModifyPaymentCardClickEvent(String origin,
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
        // A null access screen is recorded as the Billing screen's value instead of failing.
        getParameters().put("access_from_screen", accessFromScreenEnum != null ? accessFromScreenEnum.getValue() : AccessFromScreenEnum.Billing.getValue());

        String defaultPmType = ObjectUtils.resolveOrElse(() -> ProfileUtils.getDefaultPaymentMethod().getPaymentMethod().getServerName(), "null");
        getParameters().put("default_pm_type", defaultPmType);
        getParameters().put("zip_code_enforce", isZipCodeEnforced ? "Yes" : "No");
        // Null and empty zip codes both become the text "null", as does a default method that
        // cannot be resolved above.
        getParameters().put("zip_code_string", TextUtils.isEmpty(zipCode) ? "null" : zipCode);
    }


    @Override
    public String getName() {
        return "modifyPaymentCard_click";
    }

    @Override
    public EventType getType() {
        return EventType.Transaction;
    }
}
