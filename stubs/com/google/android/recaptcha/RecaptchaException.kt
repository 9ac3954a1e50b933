// Stand-in for the reCAPTCHA Enterprise Android SDK's com.google.android.recaptcha.RecaptchaException,
// which no registry serves.
package com.google.android.recaptcha

class RecaptchaException(
    val errorCode: RecaptchaErrorCode,
    val errorMessage: String,
) : Exception(errorMessage)
