// Stand-in for the reCAPTCHA Enterprise Android SDK's com.google.android.recaptcha.RecaptchaClient,
// which no registry serves. No reCAPTCHA service is reached.
package com.google.android.recaptcha

interface RecaptchaClient {
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10_000L): Result<String>
}
