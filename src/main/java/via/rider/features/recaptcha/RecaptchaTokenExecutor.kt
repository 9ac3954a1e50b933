/*
 * Declares a suspending call that runs one reCAPTCHA action on an existing client and returns the
 * token.
 */
package via.rider.features.recaptcha

import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient

internal interface RecaptchaTokenExecutor {
    suspend fun executeAction(
        client: RecaptchaClient,
        action: RecaptchaAction
    ): String
}
