/*
 * Builds a webview_result analytics event, sent only under analytics consent, that records which
 * webview failed, where it was opened from, its URL and URL scheme, and the error message.
 */
package via.rider.analytics.logs.webview

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

class WebViewResultAnalyticsEvent(
    webViewType: String?, source: String?, url: String?, urlScheme: String?, errorMsg: String?
) : BaseAnalyticsEvent(
    setOf(ConsentType.ANALYTICS)
) {
    init {
        // Null inputs become empty strings, so every key is present on each event.
        addParameter(KEY_WEBVIEW_TYPE, webViewType ?: "")
        addParameter(KEY_SOURCE, source ?: "")
        addParameter(KEY_URL, url ?: "")
        addParameter(KEY_URL_SCHEME, urlScheme ?: "")
        // The result is fixed to "fail", so this event only reports failures and no argument can
        // set another result.
        addParameter(KEY_RESULT, "fail")
        addParameter(KEY_ERROR_MSG, errorMsg ?: "")
    }

    override fun getName(): String = "webview_result"

    companion object {
        private const val KEY_WEBVIEW_TYPE = "webview_type"
        private const val KEY_SOURCE = "source"
        private const val KEY_URL = "url"
        private const val KEY_RESULT = "result"
        private const val KEY_ERROR_MSG = "error_msg"
        private const val KEY_URL_SCHEME = "url_scheme"
    }
}
