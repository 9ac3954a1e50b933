/*
 * Event for a successful sign-up billing step. All three constructors store the flow type and
 * entry screen. They differ in where the payment details come from: nothing, a PaymentMethodInfo,
 * or a JSON string. The details go under display_name and pm_type, or are put as null when none
 * can be read.
 */
package via.rider.analytics.logs.authentication;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import via.analytics.events.EventType;
import via.analytics.tracker.base.AnalyticsProviderType;
import via.analytics.tracker.event.BaseAnalyticsEvent;
import via.rider.analytics.logs.app.AnalyticsProviderSets;
import via.rider.frontend.entity.payment.PaymentMethodInfo;

public class SignupBillingInfoSuccessfulAnalyticsEvent extends BaseAnalyticsEvent {

    public SignupBillingInfoSuccessfulAnalyticsEvent(@NonNull String flowType,
                                                     @NonNull LoginScreenImpressionAnalyticsEvent.LoginScreenEntryPoint accessFromScreen) {
        // Only this constructor passes a provider set; the other two call super with null alone.
        super(null, AnalyticsProviderSets.of(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze, AnalyticsProviderType.Appsflyer));

        getParameters().put("flow_type", flowType);
        getParameters().put("access_from_screen", accessFromScreen.value);
        clearBillingFields();
    }

    /**
     * Puts both billing keys with null values rather than omitting them.
     */
    private void clearBillingFields() {
        getParameters().put("display_name", null);
        getParameters().put("pm_type", null);
    }

    @Override
    public String getName() {
        return "signup_billing_info_successful";
    }

    @Override
    public EventType getType() {
        return EventType.Other;
    }


    public SignupBillingInfoSuccessfulAnalyticsEvent(@Nullable PaymentMethodInfo paymentMethodInfo,
                                                     @NonNull String flowType,
                                                     @NonNull LoginScreenImpressionAnalyticsEvent.LoginScreenEntryPoint accessFromScreen) {
        super(null);

        getParameters().put("flow_type", flowType);
        getParameters().put("access_from_screen", accessFromScreen.value);
        // A null payment method puts neither billing key, whereas the other constructors put them
        // as null.
        if (paymentMethodInfo != null) {
            getParameters().put("display_name", paymentMethodInfo.getName());
            getParameters().put("pm_type", paymentMethodInfo.getPaymentMethodType().getServerName());
        }
    }

    public SignupBillingInfoSuccessfulAnalyticsEvent(@Nullable String paymentMethodInfo,
                                                     @NonNull String flowType,
                                                     @NonNull LoginScreenImpressionAnalyticsEvent.LoginScreenEntryPoint accessFromScreen) {
        super(null);

        getParameters().put("flow_type", flowType);
        getParameters().put("access_from_screen", accessFromScreen.value);


        if (!TextUtils.isEmpty(paymentMethodInfo)) {
            Type type = new TypeToken<Map<String, Map<String, String>>>() {}.getType();
            // Parses JSON shaped as an outer object whose signup_billing_info_successful member
            // maps strings to strings; putAll copies every entry of that inner map into the
            // parameters, so extra keys pass through too.
            Map<String, Map<String, String>> map = new Gson().fromJson(paymentMethodInfo, type);
            // A JSON null gives a null map; that case and a missing outer key both fall back to
            // null billing fields. Malformed JSON makes Gson throw JsonSyntaxException out of the
            // constructor.
            if (map != null && map.containsKey("signup_billing_info_successful")) {
                getParameters().putAll(map.get("signup_billing_info_successful"));
            } else {
                clearBillingFields();
            }
        } else {
            clearBillingFields();
        }
    }
}
