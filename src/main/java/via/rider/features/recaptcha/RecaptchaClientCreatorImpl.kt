/*
 * Fetches the SDK client through runWithRetryFromStart and turns the outcome into one analytics
 * event. If the retries run out, an error event is tracked with the retry count and the start
 * time, and the exception is rethrown to the caller. Otherwise a success event is tracked,
 * including whether voice-over accessibility is on, and the client is returned.
 */
package via.rider.features.recaptcha

import android.app.Application
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaClient
import via.analytics.tracker.base.AnalyticsFacade
import via.rider.analytics.RecaptchaSucceededAnalyticsEvent
import via.rider.features.common.analytics.ResponseErrorEvent
import via.rider.infra.logging.ViaLogger
import via.rider.infra.utils.AccessibilityUtils

/**
 * Creates the reCAPTCHA client through the SDK, retrying while [createClient]'s shouldRetry allows,
 * and reports the outcome with the caller's analytics context.
 */
internal class RecaptchaClientCreatorImpl(
    private val analyticsTracker: AnalyticsFacade,
) : RecaptchaClientCreator {
    override suspend fun createClient(
        application: Application,
        siteKey: String,
        shouldRetry: (Exception) -> Boolean,
        analyticsContext: RecaptchaAnalyticsContext
    ): RecaptchaClient {
        // The time is taken once, before the first attempt. The error event therefore measures
        // from the start of all retries, not from the last attempt.
        val sentTimestamp = System.currentTimeMillis()
        // onMaxRetriesReached always throws, so the success event below runs only after a fetch
        // has returned a client.
        val client = runWithRetryFromStart(
            operation = { Recaptcha.fetchClient(application, siteKey) },
            operationName = API_NAME,
            onMaxRetriesReached = { e, retryCount ->
                analyticsTracker.trackEvent(
                    ResponseErrorEvent.ResponseErrorEventFactory.createWithAnalyticsContext(API_NAME, retryCount, sentTimestamp, analyticsContext, e)
                )
                throw e
            },
            shouldRetry = shouldRetry,
            logger = logger,
        )
        analyticsTracker.trackEvent(
            RecaptchaSucceededAnalyticsEvent.Factory.create(API_NAME, analyticsContext, AccessibilityUtils.isVoiceOverEnabled())
        )
        return client
    }

    companion object {
        /**
         * The same name labels the retry log lines and both analytics events.
         */
        private const val API_NAME = "recaptcha_fetch_client"
        private val logger = ViaLogger.getLogger(RecaptchaClientCreatorImpl::class.java)
    }
}
