/*
 * Prefetches reCAPTCHA data for a web view activity and reports through one of two callbacks. The
 * use case runs in the activity's lifecycle scope. Success stores the site key and token before
 * onReady, a disabled feature also ends in onReady, and any other failure ends in onFailure.
 */
package via.rider.features.recaptcha

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import via.rider.activities.BaseWebViewActivity
import via.rider.infra.logging.ViaLogger
import kotlin.jvm.JvmStatic

/**
 * Prefetches a reCAPTCHA token for the given WebView activity.
 */
object WebViewRecaptchaPrefetcher {

    private val logger = ViaLogger.getLogger(WebViewRecaptchaPrefetcher::class.java)

    @JvmStatic
    fun prefetch(
        activity: BaseWebViewActivity,
        onReady: Runnable,
        onFailure: Runnable
    ) {
        val appCompatActivity = activity as? AppCompatActivity
        // Without a lifecycle scope there is nowhere to run the coroutine, so the activity is let
        // through as ready rather than blocked.
        if (appCompatActivity == null) {
            logger.warning("Cannot prefetch recaptcha without AppCompatActivity lifecycle")
            onReady.run()
            return
        }

        // This coroutine is cancelled when the activity's lifecycle is destroyed.
        appCompatActivity.lifecycleScope.launch {
            val useCase = PrefetchUseCaseEntryPoint.Factory
                .fromContext(activity)
                .getPrefetchUseCase()

            val result = useCase.execute()

            // The data is set before onReady runs, so the ready handler can read it.
            result.getOrNull()?.let { info ->
                activity.setRecaptchaData(
                    info.siteKey,
                    info.token
                )
                onReady.run()
            }

            result.exceptionOrNull()?.let { throwable ->
                if (throwable is RecaptchaDisabledException) {
                    activity.onRecaptchaDisabled()
                    onReady.run()
                } else {
                    logger.warning("WebView recaptcha prefetch failed", throwable)
                    onFailure.run()
                }
            }
        }
    }
}
