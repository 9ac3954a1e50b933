// Stand-in for the reCAPTCHA Enterprise Android SDK's com.google.android.recaptcha.RecaptchaAction,
// which no registry serves.
package com.google.android.recaptcha

class RecaptchaAction private constructor(val action: String) {
    companion object {
        @JvmStatic
        fun custom(customAction: String): RecaptchaAction = RecaptchaAction(customAction)
    }
}
