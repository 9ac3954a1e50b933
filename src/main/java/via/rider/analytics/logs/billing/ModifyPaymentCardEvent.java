/*
 * Builds the user-preference event reporting the outcome of modifying a payment card. It follows
 * the same steps as the first add-card outcome constructor. Skipped flows get skip markers, PAYPAL
 * methods get result fields, and the error, bin and voucher keys are optional. It finishes with
 * the default method and zip-code settings. It differs in passing no provider list, leaving out
 * the config id and defaulting a missing access screen to Billing.
 */
package via.rider.analytics.logs.billing;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.List;

import via.analytics.events.EventType;
import via.analytics.tracker.event.BaseAnalyticsEvent;
import via.rider.analytics.enums.AccessFromScreenEnum;
import via.rider.analytics.utils.AnalyticsPropertiesUtils;
import via.rider.frontend.entity.payment.PaymentMethodInfo;
import via.rider.frontend.entity.payment.PaymentMethodType;
import via.rider.infra.utils.ObjectUtils;
import via.rider.util.ProfileUtils;

public class ModifyPaymentCardEvent extends BaseAnalyticsEvent {




    /**
     * A null paymentMethodInfo is tolerated. A non-null one must have a type unless the flow is
     * skipped, because its server name is read without a check.
     */
    public ModifyPaymentCardEvent(boolean isSkippedFlow,
                                  boolean commuterBenefits,
                                  String status,
                                  String ppResult,
                                  String failureSource,
                                  String errorStr,
                                  String binNumber,
                                  String voucherCode,
                                  String origin,
                                  @Nullable List<PaymentMethodInfo> paymentMethodInfoList,
                                  @Nullable PaymentMethodInfo paymentMethodInfo,
                                  boolean scanCardSelected,
                                  AccessFromScreenEnum accessFromScreenEnum,
                                  boolean isWebFlow,
                                  boolean isZipCodeEnforce,
                                  String enteredZipCode) {

        super(null);

        getParameters().put("origin", origin);

        if (isWebFlow) {
            getParameters().put("web_pm", "Yes");
        }

        // For a skipped flow, display_name and pm_type both become "skip" and InputMethod is not
        // written at all.
        if (isSkippedFlow) {
            getParameters().put("display_name", "skip");
        }  else {
            getParameters().put("display_name", paymentMethodInfo != null ? paymentMethodInfo.getName() : null);
        }

        if (isSkippedFlow) {
            getParameters().put("pm_type", "skip");
        } else {
            getParameters().put("pm_type", paymentMethodInfo != null ? paymentMethodInfo.getPaymentMethodType().getServerName() : null);
        }

        getParameters().put("profile_type", AnalyticsPropertiesUtils.getPersonaTypeLabel());
        getParameters().put("shown_payment_methods", TextUtils.join(", ",AnalyticsPropertiesUtils.getPaymentMethodTypes(paymentMethodInfoList)));
        if (!isSkippedFlow) {
            getParameters().put("InputMethod", scanCardSelected ? "scanCard" : "type");
        }
        getParameters().put("access_from_screen", accessFromScreenEnum != null ? accessFromScreenEnum.getValue() : AccessFromScreenEnum.Billing.getValue());
        getParameters().put("cardtype", commuterBenefits ? "Commuter Benefits" : "Non Commuter Benefits");
        getParameters().put("status", status);

        // pp_result is written for PAYPAL methods even when it is null; failure_source also needs
        // a non-empty value.
        if (paymentMethodInfo != null && PaymentMethodType.PAYPAL.equals(paymentMethodInfo.getPaymentMethodType())) {
            getParameters().put("pp_result", ppResult);
            if (!TextUtils.isEmpty(failureSource)) {
                getParameters().put("failure_source", failureSource);
            }
        }

        // These keys are present only for non-empty values, so a missing key means no value was
        // given.
        if (!TextUtils.isEmpty(errorStr)) {
            getParameters().put("error_str", errorStr);
        }

        if (!TextUtils.isEmpty(binNumber)) {
            getParameters().put("binnumber", binNumber);
        }

        if (!TextUtils.isEmpty(voucherCode)) {
            getParameters().put("voucher_code", voucherCode);
        }

        // The default method is read from the profile when the event is built, with "null" as the
        // fallback string.
        String defaultPmType = ObjectUtils.resolveOrElse(() -> ProfileUtils.getDefaultPaymentMethod().getPaymentMethod().getServerName(), "null");
        getParameters().put("default_pm_type", defaultPmType);
        // Enforcement becomes "Yes" or "No", and a null or empty zip code becomes "null".
        getParameters().put("zip_code_enforce", isZipCodeEnforce ? "Yes" : "No");
        getParameters().put("zip_code_string", TextUtils.isEmpty(enteredZipCode) ? "null" : enteredZipCode);
    }



    @Override
    public String getName() {
        return "modifyPaymentCard";
    }

    @Override
    public EventType getType() {
        return EventType.UserPreference;
    }
}
