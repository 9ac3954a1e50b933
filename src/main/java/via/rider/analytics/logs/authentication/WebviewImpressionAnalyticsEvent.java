/*
 * Impression event for a web view, where each of five optional inputs becomes a parameter only
 * when it is non-empty.
 */
package via.rider.analytics.logs.authentication;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import via.analytics.events.EventType;
import via.analytics.tracker.event.BaseAnalyticsEvent;

public class WebviewImpressionAnalyticsEvent extends BaseAnalyticsEvent {
    public WebviewImpressionAnalyticsEvent(@Nullable String paymentMethodType,
                                           @Nullable String source,
                                           @Nullable String phoneCountryCode,
                                           @Nullable String webViewType,
                                           @Nullable String accessFromScreen) {

        super(null);

        // TextUtils.isEmpty treats null and the empty string alike. For example, a null source and
        // an empty webViewType both leave their keys out of the parameters entirely.
        if (!TextUtils.isEmpty(source)) {
            getParameters().put("source", source);
        }

        if (!TextUtils.isEmpty(phoneCountryCode)) {
            getParameters().put("phone_country_code", phoneCountryCode);
        }

        if (!TextUtils.isEmpty(webViewType)) {
            getParameters().put("webview_type", webViewType);
        }

        // The first constructor argument, the payment method type, is stored under pm_type; the
        // put order does not follow the argument order.
        if (!TextUtils.isEmpty(paymentMethodType)) {
            getParameters().put("pm_type", paymentMethodType);
        }

        if (!TextUtils.isEmpty(accessFromScreen)) {
            getParameters().put("access_from_screen", accessFromScreen);
        }

    }

    @Override
    public String getName() {
        return "webview_impression";
    }

    @Override
    public EventType getType() {
        return EventType.Other;
    }
}
