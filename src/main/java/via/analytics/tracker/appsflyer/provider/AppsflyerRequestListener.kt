/*
 * Logs the outcome of the start request that the factory passes to start(). Success is logged at
 * info level; failure is a warning with the error code and description.
 */
package via.analytics.tracker.appsflyer.provider

import com.appsflyer.attribution.AppsFlyerRequestListener
import via.analytics.tracker.base.AnalyticsLogger

class AppsflyerRequestListener(private val logger: AnalyticsLogger) : AppsFlyerRequestListener {

    override fun onSuccess() {
        logger.info("Appsflyer starts - success")
    }

    override fun onError(errorCode: Int, description: String) {
        logger.warning("Appsflyer starts - failed: $errorCode: $description")
    }
}
