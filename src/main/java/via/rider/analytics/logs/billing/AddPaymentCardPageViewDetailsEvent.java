/*
 * Builds the event sent when the add-payment-card page is shown. It records zip-code enforcement,
 * login state, the profile's default payment method and the access screen. It also records two
 * comma-separated lists built from the payment methods offered.
 */
package via.rider.analytics.logs.billing;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import via.analytics.tracker.event.BaseAnalyticsEvent;
import via.rider.analytics.enums.AccessFromScreenEnum;
import via.rider.frontend.entity.payment.PaymentMethodInfo;
import via.rider.infra.utils.ObjectUtils;
import via.rider.util.ProfileUtils;

public class AddPaymentCardPageViewDetailsEvent extends BaseAnalyticsEvent {


    public AddPaymentCardPageViewDetailsEvent(boolean isZipCodeEnforced,
                                              boolean isLogedIn,
                                              @Nullable List<PaymentMethodInfo> paymentMethodInfoList,
                                              @Nullable AccessFromScreenEnum accessFromScreenEnum) {
        super(null);

        getParameters().put("zip_code_enforce", isZipCodeEnforced ? "Yes" : "No");
        getParameters().put("is_logged_in", isLogedIn ? "Yes" : "No");
        String defaultPaymentMethodType = ObjectUtils.resolveOrElse(() -> ProfileUtils.getDefaultPaymentMethod().getPaymentMethod().getServerName(), "null");
        getParameters().put("default_pm_type", defaultPaymentMethodType);

        List<String> shownPaymentTypes = new ArrayList<>();
        List<String> shownPaymentConfigIds = new ArrayList<>();
        // Each method adds its numeric server type and its config id independently, so the two
        // lists can differ in length. A null type or an empty config id is skipped in that list
        // only.
        if (paymentMethodInfoList != null) {
            for (PaymentMethodInfo pmInfo : paymentMethodInfoList) {
                Integer pmType = ObjectUtils.resolveOrNull(() -> pmInfo.getPaymentMethodType().getServerType());
                if (pmType != null) {
                    shownPaymentTypes.add(String.valueOf(pmType));
                }
                String configId = pmInfo.getConfigId();
                if (!TextUtils.isEmpty(configId)) {
                  shownPaymentConfigIds.add(configId);
                }
            }
        }
        // An empty list is recorded as null rather than as an empty string. For example, types 2
        // and 5 with config ids "x" and "" give "2, 5" and "x".
        getParameters().put("shown_payment_methods", shownPaymentTypes.isEmpty() ? null : TextUtils.join(", ", shownPaymentTypes));
        getParameters().put("payment_method_config_id", shownPaymentConfigIds.isEmpty() ? null : TextUtils.join(", ", shownPaymentConfigIds));

        // Both the method list and the access screen may be null here, unlike in the add-card
        // events.
        getParameters().put("access_from_screen", accessFromScreenEnum != null ? accessFromScreenEnum.getValue() : null);
    }

    @Override
    public String getName() {
        return "addPaymentCardPageView_details";
    }
}
