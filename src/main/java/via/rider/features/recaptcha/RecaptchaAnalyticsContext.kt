package via.rider.features.recaptcha

import okhttp3.Request

/**
 * Analytics context passed into reCAPTCHA client creation, identifying the
 * request or webview action it is made for.
 */
data class RecaptchaAnalyticsContext(
    val source: String, val requestUuid: String? = null
) {
    companion object {
        fun forAction(action: String) = RecaptchaAnalyticsContext(source = "payment_webview/$action")
        /**
         * Source is the encoded URL path. requestUuid is null when the request has no x-request-id
         * header.
         */
        fun fromRequest(request: Request) = RecaptchaAnalyticsContext(
            source = request.url.encodedPath,
            requestUuid = request.headers["x-request-id"]
        )
    }
}
