/*
 * Fetches a token in one guarded pass: the toggle check, then the key lookup, client creation and
 * token execution. Success and failure both come back as a Result, and the caller handles them.
 */
package via.rider.features.recaptcha

import android.app.Application
import com.google.android.recaptcha.RecaptchaAction
import via.rider.infra.logging.ViaLogger

/**
 * Gets a reCAPTCHA token ahead of a web view (payments) that needs it, with the site key it was
 * issued for. Fails with RecaptchaDisabledException while the toggle is off.
 */
internal class PrefetchWebViewRecaptchaUseCase(
    private val application: Application,
    private val recaptchaFeatureToggle: RecaptchaFeatureToggle,
    private val recaptchaKeyProvider: RecaptchaKeyProvider,
    private val recaptchaClientCreator: RecaptchaClientCreator,
    private val recaptchaTokenExecutor: RecaptchaTokenExecutor,
) {
    @Suppress("TooGenericExceptionCaught")
    suspend fun execute(): Result<WebViewRecaptchaData> {
        // The toggle is checked before any reCAPTCHA work and outside the try. While it is off, no
        // client is created and no warning is logged.
        if (!recaptchaFeatureToggle.isRecaptchaEnabled) {
            return Result.failure(RecaptchaDisabledException())
        }
        return try {
            val siteKey = recaptchaKeyProvider.recaptchaKey
            // shouldRetry = { true } asks the creator to retry every failure until its own retry
            // handling gives up.
            val client = recaptchaClientCreator.createClient(
                application = application,
                siteKey = siteKey,
                shouldRetry = { true },
                analyticsContext = RecaptchaAnalyticsContext.forAction(ACTION),
            )
            val token = recaptchaTokenExecutor.executeAction(client, RecaptchaAction.custom(ACTION))
            Result.success(WebViewRecaptchaData(siteKey, token))
        } catch (e: Exception) {
            // Any Exception from the key lookup, client creation or token execution ends up here.
            // It is logged and then returned as the failure.
            logger.warning("reCAPTCHA prefetch failed", e)
            Result.failure(e)
        }
    }

    companion object {
        /**
         * The same string names both the analytics context and the SDK action, so the reports and
         * the token refer to one action.
         */
        private const val ACTION = "prefetch"
        private val logger = ViaLogger.getLogger(PrefetchWebViewRecaptchaUseCase::class.java)
    }
}
