package via.rider.features.recaptcha

/**
 * Data class holding reCAPTCHA site key and token
 */
data class WebViewRecaptchaData(val siteKey: String, val token: String)
