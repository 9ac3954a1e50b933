// Stand-in for the reCAPTCHA Enterprise Android SDK's com.google.android.recaptcha.RecaptchaErrorCode,
// which no registry serves.
package com.google.android.recaptcha

enum class RecaptchaErrorCode {
    INVALID_SITEKEY,
}
