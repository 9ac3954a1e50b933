// Stand-in for the reCAPTCHA Enterprise Android SDK's com.google.android.recaptcha.Recaptcha (the
// client factory), which no registry serves. Its client reaches no service: the token it hands back
// is derived from the site key and the action it was asked for.
package com.google.android.recaptcha

import android.app.Application
import android.util.Base64

object Recaptcha {
    suspend fun fetchClient(application: Application, siteKey: String): RecaptchaClient {
        if (siteKey.isBlank()) {
            throw RecaptchaException(RecaptchaErrorCode.INVALID_SITEKEY, "The site key is empty")
        }
        return object : RecaptchaClient {
            override suspend fun execute(action: RecaptchaAction, timeout: Long): Result<String> =
                Result.success(
                    Base64.encodeToString(
                        "$siteKey:${action.action}".toByteArray(Charsets.UTF_8),
                        Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP,
                    )
                )
        }
    }
}
