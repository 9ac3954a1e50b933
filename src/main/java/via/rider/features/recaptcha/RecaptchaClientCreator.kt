/*
 * Declares how a reCAPTCHA client is built for a site key, taking an exception predicate and an
 * analytics context tagging the call.
 */
package via.rider.features.recaptcha

import android.app.Application
import com.google.android.recaptcha.RecaptchaClient

internal interface RecaptchaClientCreator {
    suspend fun createClient(
        application: Application,
        siteKey: String,
        shouldRetry: (Exception) -> Boolean,
        analyticsContext: RecaptchaAnalyticsContext
    ): RecaptchaClient
}
