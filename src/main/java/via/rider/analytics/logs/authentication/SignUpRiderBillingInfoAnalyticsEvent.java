/*
 * Event for reaching the sign-up billing step, sent to three provider types. It records the flow
 * type, the entry screen, the billing type and the payment methods shown.
 */
package via.rider.analytics.logs.authentication;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

import via.analytics.events.EventType;
import via.analytics.tracker.base.AnalyticsProviderType;
import via.analytics.tracker.event.BaseAnalyticsEvent;
import via.rider.analytics.logs.app.AnalyticsProviderSets;
import via.rider.analytics.utils.AnalyticsPropertiesUtils;
import via.rider.frontend.entity.payment.BillingType;
import via.rider.frontend.entity.payment.PaymentMethodInfo;

public class SignUpRiderBillingInfoAnalyticsEvent extends BaseAnalyticsEvent {

    public SignUpRiderBillingInfoAnalyticsEvent(@NonNull BillingType billingType, @NonNull List<PaymentMethodInfo> sortedPaymentMethods, @NonNull String flowType, @NonNull LoginScreenImpressionAnalyticsEvent.LoginScreenEntryPoint accessFromScreen) {
        super(null, AnalyticsProviderSets.of(
                AnalyticsProviderType.Mixpanel,
                AnalyticsProviderType.Braze,
                AnalyticsProviderType.Appsflyer));

        getParameters().put("flow_type", flowType);
        getParameters().put("access_from_screen", accessFromScreen.value);
        // Reports the enum's ordinal as a string, so the first constant gives 0. Reordering the
        // BillingType constants changes the reported values.
        getParameters().put("billing_type", String.valueOf(billingType.ordinal()));
        // Payment method types from AnalyticsPropertiesUtils are joined with a comma and a space,
        // so types A and B give A, B; an empty list gives an empty string.
        getParameters().put("shown_payment_methods", TextUtils.join(", ", AnalyticsPropertiesUtils.getPaymentMethodTypes(sortedPaymentMethods)));
    }

    @Override
    public String getName() {
        return "sign_up_rider_billing_info";
    }

    @Override
    public EventType getType() {
        return EventType.Other;
    }
}
