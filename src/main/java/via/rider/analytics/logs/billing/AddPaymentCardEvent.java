/*
 * Builds the user-preference event that reports the outcome of an add-payment-card flow, passing
 * the base class an explicit list of two analytics providers. The first constructor takes the
 * display name, type and config id from a PaymentMethodInfo. The second has no method object and
 * instead merges extra parameters supplied as JSON. Both write "skip" markers for a skipped flow,
 * add optional fields only when they are non-empty, and finish with the profile's default payment
 * method and the zip-code settings.
 */
package via.rider.analytics.logs.billing;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import via.analytics.events.EventType;
import via.analytics.tracker.base.AnalyticsProviderType;
import via.analytics.tracker.event.BaseAnalyticsEvent;
import via.rider.activities.AnalyticsProviderList;
import via.rider.analytics.enums.AccessFromScreenEnum;
import via.rider.analytics.utils.AnalyticsPropertiesUtils;
import via.rider.frontend.entity.payment.PaymentMethodInfo;
import via.rider.frontend.entity.payment.PaymentMethodType;
import via.rider.infra.utils.ObjectUtils;
import via.rider.util.ProfileUtils;

public class AddPaymentCardEvent extends BaseAnalyticsEvent {




    /**
     * Only accessFromScreenEnum is dereferenced unguarded. A null paymentMethodInfo records null
     * display name and config id and leaves out the PAYPAL-only fields.
     */
    public AddPaymentCardEvent(boolean isSkippedFlow,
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

        // This event passes a provider list to the base constructor, where the other events here
        // pass only null.
        super(null, AnalyticsProviderList.of(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze));

        getParameters().put("origin", origin);

        if (isWebFlow) {
            getParameters().put("web_pm", "Yes");
        }

        // A skipped flow writes "skip" for both display_name and pm_type, whatever
        // paymentMethodInfo holds.
        if (isSkippedFlow) {
            getParameters().put("display_name", "skip");
        }  else {
            getParameters().put("display_name", paymentMethodInfo != null ? paymentMethodInfo.getName() : null);
        }

        if (isSkippedFlow) {
            getParameters().put("pm_type", "skip");
        } else {
            getParameters().put("pm_type", ObjectUtils.resolveOrNull(() -> paymentMethodInfo.getPaymentMethodType().getServerName()));
        }

        // The config id is recorded even for a skipped flow, as null when no method is given.
        getParameters().put("payment_method_config_id", paymentMethodInfo != null ? paymentMethodInfo.getConfigId() : null);

        getParameters().put("profile_type", AnalyticsPropertiesUtils.getPersonaTypeLabel());
        getParameters().put("shown_payment_methods", TextUtils.join(", ",AnalyticsPropertiesUtils.getPaymentMethodTypes(paymentMethodInfoList)));
        // For skipped flows the input method is left out entirely rather than recorded as "skip".
        if (!isSkippedFlow) {
            getParameters().put("InputMethod", scanCardSelected ? "scanCard" : "type");
        }
        getParameters().put("access_from_screen", accessFromScreenEnum.getValue());
        getParameters().put("cardtype", commuterBenefits ? "Commuter Benefits" : "Non Commuter Benefits");
        getParameters().put("status", status);

        // pp_result is written only for a PAYPAL method, and then even when it is null.
        // failure_source also needs a non-empty value.
        if (paymentMethodInfo != null && PaymentMethodType.PAYPAL.equals(paymentMethodInfo.getPaymentMethodType())) {
            getParameters().put("pp_result", ppResult);
            if (!TextUtils.isEmpty(failureSource)) {
                getParameters().put("failure_source", failureSource);
            }
        }

        // The error, bin number and voucher code keys appear only for non-empty values, so an
        // absent key means nothing was supplied.
        if (!TextUtils.isEmpty(errorStr)) {
            getParameters().put("error_str", errorStr);
        }

        if (!TextUtils.isEmpty(binNumber)) {
            getParameters().put("binnumber", binNumber);
        }

        if (!TextUtils.isEmpty(voucherCode)) {
            getParameters().put("voucher_code", voucherCode);
        }

        // The default is read when the event is built, so it reflects the profile at that moment,
        // with "null" as the fallback string.
        String defaultPmType = ObjectUtils.resolveOrElse(() -> ProfileUtils.getDefaultPaymentMethod().getPaymentMethod().getServerName(), "null");
        getParameters().put("default_pm_type", defaultPmType);
        getParameters().put("zip_code_enforce", isZipCodeEnforce ? "Yes" : "No");
        getParameters().put("zip_code_string", TextUtils.isEmpty(enteredZipCode) ? "null" : enteredZipCode);

    }


    /**
     * Variant for flows with no PaymentMethodInfo. Display name, type and config id can arrive
     * only through jsonParameters or the skip markers. The PAYPAL-style fields are added whenever
     * ppResult or failureSource is non-empty.
     */
    public AddPaymentCardEvent(boolean isSkippedFlow,
                                boolean commuterBenefits,
                                String status,
                                String ppResult,
                                String failureSource,
                                String errorStr,
                                String binNumber,
                                String origin,
                                AccessFromScreenEnum accessFromScreenEnum,
                               String jsonParameters,
                               boolean isWebFlow,
                               boolean isZipCodeEnforce,
                               String enteredZipCode) {

        super(null, AnalyticsProviderList.of(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze));

        getParameters().put("origin", origin);

        // extra parameters may be passed as JSON, keyed by event name
        if (!TextUtils.isEmpty(jsonParameters)) {
            // The JSON must be an object of string maps. For example
            // {"addPaymentCard":{"pm_type":"card"}} contributes pm_type=card, and entries under
            // any other event name are ignored. Malformed JSON makes fromJson throw, and nothing
            // here catches it.
            Type type = new TypeToken<Map<String, Map<String, String>>>(){}.getType();
            Gson gson = new Gson();
            Map<String, Map<String, String>> eventInfoMap = gson.fromJson(jsonParameters, type);
            if (eventInfoMap != null && eventInfoMap.containsKey("addPaymentCard")) {
                // Order matters here. A JSON "origin" entry replaces the origin written above, but
                // keys written after this point, such as status or profile_type, override JSON
                // values with the same name.
                getParameters().putAll(eventInfoMap.get("addPaymentCard"));
            }
        }

        if (isWebFlow) {
            getParameters().put("web_pm", "Yes");
        }

        // Without the skip flag, display_name and pm_type keep whatever the JSON supplied, or stay
        // absent.
        if (isSkippedFlow) {
            getParameters().put("display_name", "skip");
        }

        if (isSkippedFlow) {
            getParameters().put("pm_type", "skip");
        }

        getParameters().put("profile_type", AnalyticsPropertiesUtils.getPersonaTypeLabel());
        getParameters().put("access_from_screen", accessFromScreenEnum.getValue());
        getParameters().put("cardtype", commuterBenefits ? "Commuter Benefits" : "Non Commuter Benefits");
        getParameters().put("status", status);

        // Unlike in the first constructor, pp_result is not tied to the payment method type; it is
        // added whenever it is non-empty.
        if (!TextUtils.isEmpty(ppResult)) {
            getParameters().put("pp_result", ppResult);
        }

        if (!TextUtils.isEmpty(failureSource)) {
            getParameters().put("failure_source", failureSource);
        }

        if (!TextUtils.isEmpty(errorStr)) {
            getParameters().put("error_str", errorStr);
        }

        if (!TextUtils.isEmpty(binNumber)) {
            getParameters().put("binnumber", binNumber);
        }

        String defaultPmType = ObjectUtils.resolveOrElse(() -> ProfileUtils.getDefaultPaymentMethod().getPaymentMethod().getServerName(), "null");
        getParameters().put("default_pm_type", defaultPmType);
        getParameters().put("zip_code_enforce", isZipCodeEnforce ? "Yes" : "No");
        getParameters().put("zip_code_string", TextUtils.isEmpty(enteredZipCode) ? "null" : enteredZipCode);
    }

    @Override
    public String getName() {
        return "addPaymentCard";
    }

    @Override
    public EventType getType() {
        return EventType.UserPreference;
    }
}
