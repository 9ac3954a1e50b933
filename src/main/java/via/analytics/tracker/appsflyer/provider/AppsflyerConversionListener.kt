/*
 * Receives AppsFlyer's conversion and attribution callbacks and only logs them. Successes are
 * logged at info level with the received map, and failures as warnings with the error message. The
 * factory registers this listener each time it starts the SDK.
 */
package via.analytics.tracker.appsflyer.provider

import com.appsflyer.AppsFlyerConversionListener
import via.analytics.tracker.base.AnalyticsLogger

internal class AppsflyerConversionListener(private val logger: AnalyticsLogger) : AppsFlyerConversionListener {

    //  Conversion Callbacks
    override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
        logger.info("onInstallConversionDataLoaded: $conversionData")
    }

    override fun onConversionDataFail(errorMessage: String?) {
        logger.warning("onInstallConversionFailure: $errorMessage")
    }

    override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
        logger.info("onAppOpenAttribution: $attributionData")
    }

    override fun onAttributionFailure(errorMessage: String?) {
        logger.warning("onAttributionFailure: $errorMessage")
    }
}
