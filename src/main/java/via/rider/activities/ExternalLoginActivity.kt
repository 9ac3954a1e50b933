package via.rider.activities

import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The SSO integration's sign-in page. When the page sends the rider back to the integration's
 * redirect URL (EXTRA_REDIRECT_URL), the code that URL carries is handed back as the result.
 */
class ExternalLoginActivity : GenericWebViewActivity() {

    override fun configureWebView(view: WebView) {
        super.configureWebView(view)
        view.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
                val redirect = redirectUrl
                if (redirect.isNullOrEmpty() || !request.url.toString().startsWith(redirect)) return false
                setResult(RESULT_OK, Intent().putExtra(EXTRA_CODE, request.url.getQueryParameter("code")))
                finish()
                return true
            }
        }
    }

    companion object {
        const val EXTRA_CODE = "via.rider.activities.ExternalLoginActivity.EXTRA_CODE"

        fun createIntent(context: Context, loginUrl: String, redirectUrl: String?): Intent =
            Intent(context, ExternalLoginActivity::class.java)
                .putExtra(EXTRA_URL_TO_LOAD, loginUrl)
                .putExtra(EXTRA_REDIRECT_URL, redirectUrl)
    }
}
