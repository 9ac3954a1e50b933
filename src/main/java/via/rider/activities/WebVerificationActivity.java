/*
 * Shows the sign-up verification page and watches its navigations. A navigation whose URL starts
 * with the redirect URL copies the check-account response and phone details from the launch extras
 * into a result intent. That intent is optionally broadcast within the app package, set as the
 * activity result, and the screen closes. Listeners elsewhere use registerResultReceiver and
 * unregisterResultReceiver around that broadcast.
 */
package via.rider.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import via.rider.infra.logging.ViaLogger;

/**
 * The web verification page of the sign-up: once the page navigates to the success redirect URL,
 * the check-account response of the extras is handed back (as the result, and also broadcast when
 * EXTRA_BROADCAST_RESULTS is set) and the screen closes.
 */
public class WebVerificationActivity extends GenericWebViewActivity {

    private static final ViaLogger LOGGER = ViaLogger.getLogger(WebVerificationActivity.class);

    public static final String EXTRA_CHECK_ACCOUNT_VALID_RESPONSE = "via.rider.activities.WebVerificationActivity.EXTRA_CHECK_ACCOUNT_VALID_RESPONSE";
    public static final String EXTRA_PHONE_DETAILS = "via.rider.activities.WebVerificationActivity.EXTRA_PHONE_DETAILS";
    public static final String EXTRA_BROADCAST_RESULTS = "via.rider.activities.WebVerificationActivity.EXTRA_BROADCAST_RESULTS";
    public static final String EXTRA_ANALYTICS_SCREEN_SOURCE = "via.rider.activities.WebVerificationActivity.EXTRA_ANALYTICS_SCREEN_SOURCE";

    /** Action of the result broadcast; it stays inside the app. */
    public static final String ACTION_WEB_VERIFICATION_RESULT = "via.rider.activities.WebVerificationActivity.ACTION_WEB_VERIFICATION_RESULT";

    public static void registerResultReceiver(Context context, BroadcastReceiver receiver) {
        // The receiver is registered as not exported, which matches the broadcast's restriction to
        // this package in handleRedirect.
        ContextCompat.registerReceiver(context, receiver, new IntentFilter(ACTION_WEB_VERIFICATION_RESULT), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static void unregisterResultReceiver(Context context, BroadcastReceiver receiver) {
        // Unregistering a receiver that was never registered, or unregistering it twice, throws
        // IllegalArgumentException; it is caught and only logged, so callers may call this
        // unconditionally.
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            LOGGER.debug("result receiver was not registered");
        }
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

    private boolean handleRedirect(@Nullable Uri uri) {
        String redirectUrl = getRedirectUrl();
        // A prefix match: the redirect URL followed by any path or query counts; with no redirect
        // URL nothing matches, and every page loads in the web view.
        if (uri == null || TextUtils.isEmpty(redirectUrl) || !uri.toString().startsWith(redirectUrl)) {
            return false;
        }
        // The extras are copied unchanged; a missing one is put as null.
        Intent result = new Intent(ACTION_WEB_VERIFICATION_RESULT)
                .putExtra(EXTRA_CHECK_ACCOUNT_VALID_RESPONSE, getIntent().getSerializableExtra(EXTRA_CHECK_ACCOUNT_VALID_RESPONSE))
                .putExtra(EXTRA_PHONE_DETAILS, getIntent().getSerializableExtra(EXTRA_PHONE_DETAILS));
        if (getIntent().getBooleanExtra(EXTRA_BROADCAST_RESULTS, false)) {
            // A copy is sent so that the package restriction stays off the intent passed to
            // setResult.
            sendBroadcast(new Intent(result).setPackage(getPackageName()));
        }
        setResult(RESULT_OK, result);
        finish();
        // Returning true keeps the web view from loading the redirect URL itself.
        return true;
    }
}
