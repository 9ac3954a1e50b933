package via.rider.features.recaptcha

import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient

/**
 * Asks the client for a token for the action; a failed execution is thrown to the caller.
 */
internal class RecaptchaTokenExecutorImpl : RecaptchaTokenExecutor {
    override suspend fun executeAction(client: RecaptchaClient, action: RecaptchaAction): String =
        client.execute(action).getOrThrow()
}
