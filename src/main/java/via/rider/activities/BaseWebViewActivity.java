package via.rider.activities;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import via.rider.infra.logging.ViaLogger;

/**
 * Base of the screens that show one web page: the URL, title, web view type and the domains
 * allowed to run JavaScript come in the intent extras under the keys below (the payment and
 * verification builders write them with these exact strings). A reCAPTCHA token prefetched for the
 * page (WebViewRecaptchaPrefetcher) is kept here and sent, with its site key, in the page's
 * request headers.
 */
public abstract class BaseWebViewActivity extends AppCompatActivity {

    private static final ViaLogger LOGGER = ViaLogger.getLogger(BaseWebViewActivity.class);

    public static final String EXTRA_URL_TO_LOAD = "via.rider.activities.BaseWebViewActivity.EXTRA_URL_TO_LOAD";
    public static final String EXTRA_ACTIVITY_TITLE = "via.rider.activities.BaseWebViewActivity.EXTRA_ACTIVITY_TITLE";
    public static final String EXTRA_JAVASCRIPT_ALLOWED_DOMAINS = "via.rider.activities.BaseWebViewActivity.EXTRA_JAVASCRIPT_ALLOWED_DOMAINS";
    public static final String EXTRA_WEBVIEW_TYPE = "via.rider.activities.BaseWebViewActivity.EXTRA_WEBVIEW_TYPE";
    public static final String EXTRA_REDIRECT_URL = "via.rider.activities.BaseWebViewActivity.EXTRA_REDIRECT_URL";
    public static final String HEADER_RECAPTCHA_SITE_KEY = "x-via-recaptcha-site-key";
    public static final String HEADER_RECAPTCHA_TOKEN = "x-via-recaptcha-token";

    @Nullable
    private WebView webView;
    @Nullable
    private String recaptchaSiteKey;
    @Nullable
    private String recaptchaToken;
    private boolean recaptchaDisabled;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        String title = getIntent().getStringExtra(EXTRA_ACTIVITY_TITLE);
        if (title != null) {
            setTitle(title);
        }
        configureWebView(webView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void configureWebView(WebView view) {
        String url = getUrlToLoad();
        // JavaScript runs only for pages whose host is one of the allowed domains.
        view.getSettings().setJavaScriptEnabled(isJavaScriptAllowed(url));
        view.setWebViewClient(new WebViewClient());
    }

    /**
     * Loads the page of the extras, with the prefetched reCAPTCHA token when there is one; a
     * missing URL leaves the view empty.
     */
    protected void loadPage() {
        String url = getUrlToLoad();
        if (webView == null || TextUtils.isEmpty(url)) {
            LOGGER.warning("BaseWebViewActivity: no url to load");
            return;
        }
        Map<String, String> headers = new HashMap<>();
        if (recaptchaToken != null) {
            headers.put(HEADER_RECAPTCHA_SITE_KEY, recaptchaSiteKey);
            headers.put(HEADER_RECAPTCHA_TOKEN, recaptchaToken);
        }
        webView.loadUrl(url, headers);
    }

    @Nullable
    protected WebView getWebView() {
        return webView;
    }

    @Nullable
    protected String getUrlToLoad() {
        return getIntent().getStringExtra(EXTRA_URL_TO_LOAD);
    }

    @Nullable
    protected String getWebViewType() {
        return getIntent().getStringExtra(EXTRA_WEBVIEW_TYPE);
    }

    @Nullable
    protected String getRedirectUrl() {
        return getIntent().getStringExtra(EXTRA_REDIRECT_URL);
    }

    protected List<String> getJavaScriptAllowedDomains() {
        ArrayList<String> domains = getIntent().getStringArrayListExtra(EXTRA_JAVASCRIPT_ALLOWED_DOMAINS);
        return domains != null ? domains : new ArrayList<>();
    }

    protected boolean isJavaScriptAllowed(@Nullable String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String domain : getJavaScriptAllowedDomains()) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the prefetched reCAPTCHA site key and token for the page.
     */
    public void setRecaptchaData(String siteKey, String token) {
        recaptchaSiteKey = siteKey;
        recaptchaToken = token;
        recaptchaDisabled = false;
    }

    /**
     * The toggle is off: the page goes on without a token.
     */
    public void onRecaptchaDisabled() {
        recaptchaSiteKey = null;
        recaptchaToken = null;
        recaptchaDisabled = true;
    }

    @Nullable
    public String getRecaptchaSiteKey() {
        return recaptchaSiteKey;
    }

    @Nullable
    public String getRecaptchaToken() {
        return recaptchaToken;
    }

    public boolean isRecaptchaDisabled() {
        return recaptchaDisabled;
    }
}
