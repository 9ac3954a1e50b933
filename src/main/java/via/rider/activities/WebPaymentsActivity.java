package via.rider.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import via.rider.features.payments.providers.WebPaymentClient;
import via.rider.features.payments.providers.WebPaymentResult;
import via.rider.features.recaptcha.WebViewRecaptchaPrefetcher;
import via.rider.frontend.entity.payment.PaymentMethodType;
import via.rider.infra.logging.ViaLogger;

/**
 * Shows the backend's web payment page of one stage (the URL and title come in the
 * BaseWebViewActivity extras, the stage and payment context in the extras below, as
 * WebPaymentsIntentBuilder and WebPaymentClient write them).
 *
 * The page finishes by navigating to the redirect URL of the extras (when one is given) with the
 * outcome in its query: {@code token} and {@code payment_method_type} on success, {@code error} on
 * failure. The outcome goes back to {@link WebPaymentClient}; leaving the screen before that counts
 * as a cancel.
 */
public class WebPaymentsActivity extends BaseWebViewActivity {

    private static final ViaLogger LOGGER = ViaLogger.getLogger(WebPaymentsActivity.class);

    public static final String EXTRA_WEB_PAYMENT_PROFILE_ID = "via.rider.activities.WebPaymentsActivity.EXTRA_WEB_PAYMENT_PROFILE_ID";
    public static final String EXTRA_WEB_ACCESS_FROM = "via.rider.activities.WebPaymentsActivity.EXTRA_WEB_ACCESS_FROM";
    public static final String EXTRA_WEB_PAYMENT_IS_NEED_TO_CHECK_SKIP = "via.rider.activities.WebPaymentsActivity.EXTRA_WEB_PAYMENT_IS_NEED_TO_CHECK_SKIP";
    public static final String EXTRA_WEB_PAYMENT_METHOD_FOR_INIT = "via.rider.activities.WebPaymentsActivity.EXTRA_WEB_PAYMENT_METHOD_FOR_INIT";
    public static final String EXTRA_WEB_PAYMENT_BILLING_TYPE = "via.rider.activities.WebPaymentsActivity.EXTRA_WEB_PAYMENT_BILLING_TYPE";
    public static final String EXTRA_STAGE = "via.rider.activities.WebPaymentsActivity.EXTRA_STAGE";

    private static final String QUERY_TOKEN = "token";
    private static final String QUERY_PAYMENT_METHOD_TYPE = "payment_method_type";
    private static final String QUERY_ERROR = "error";

    private boolean resultDelivered = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOGGER.debug("WebPaymentsActivity: opening web payment page, stage=" + getStage());
        WebViewRecaptchaPrefetcher.prefetch(this, this::loadPage, this::finish);
    }

    @Override
    protected void configureWebView(WebView view) {
        super.configureWebView(view);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                return handleRedirect(request.getUrl());
            }
        });
    }

    @Nullable
    public String getStage() {
        return getIntent().getStringExtra(EXTRA_STAGE);
    }

    public long getPaymentProfileId() {
        return getIntent().getLongExtra(EXTRA_WEB_PAYMENT_PROFILE_ID, 0L);
    }

    /**
     * True when the page navigated to the redirect URL: its outcome is handed back and the screen
     * closes. Any other URL loads in the web view as usual.
     */
    private boolean handleRedirect(@Nullable Uri uri) {
        String redirectUrl = getRedirectUrl();
        if (uri == null || TextUtils.isEmpty(redirectUrl) || !uri.toString().startsWith(redirectUrl)) {
            return false;
        }
        String error = uri.getQueryParameter(QUERY_ERROR);
        if (!TextUtils.isEmpty(error)) {
            LOGGER.warning("WebPaymentsActivity: page reported an error, stage=" + getStage());
            WebPaymentClient.deliverError(error);
        } else {
            String token = uri.getQueryParameter(QUERY_TOKEN);
            PaymentMethodType type = PaymentMethodType.forValue(uri.getQueryParameter(QUERY_PAYMENT_METHOD_TYPE));
            WebPaymentClient.deliverResult(new WebPaymentResult(TextUtils.isEmpty(token) ? null : token, type));
        }
        resultDelivered = true;
        setResult(RESULT_OK);
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Leaving the page (back, close) before it finished cancels the pending payment.
        if (!resultDelivered && isFinishing()) {
            resultDelivered = true;
            WebPaymentClient.deliverCancel();
        }
        super.onDestroy();
    }
}
