/*
 * Builds the Appsflyer provider. create() initializes the AppsFlyerLib singleton with the secret
 * from initialParams and applies any initial customer user id. It then launches a coroutine in
 * scope that starts or stops the SDK whenever isActive emits a new value. The returned flow emits
 * one value: the provider, or null when the secret is empty or init threw. The request and
 * conversion listeners are created once per factory and reused on every start.
 */
package via.analytics.tracker.appsflyer.provider

import android.content.Context
import com.appsflyer.AppsFlyerLib
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import via.analytics.tracker.base.AnalyticsLogger
import via.analytics.tracker.base.AnalyticsProvider
import via.analytics.tracker.base.AnalyticsProviderFactory
import via.analytics.tracker.usecases.EventAttributeSanitizingUseCase

class AppsflyerAnalyticsProviderFactory(
    private val context: Context,
    private val initialParams: AppsflyerInitialParams,
    private val isActive: Flow<Boolean>,
    private val attributeToHashingRule: Map<String, EventAttributeSanitizingUseCase.HashingRule> = mapOf(
        "email" to EventAttributeSanitizingUseCase.HashingRule.Text,
        "phone" to EventAttributeSanitizingUseCase.HashingRule.Number,
    ),
    private val attributeKeysToNullify: Set<String> = emptySet(),
    private val scope: CoroutineScope,
    private val logger: AnalyticsLogger,
) : AnalyticsProviderFactory {

    private val requestListener = AppsflyerRequestListener(logger)
    private val conversionListener = AppsflyerConversionListener(logger)

    private fun initAppsFlyer(): AppsFlyerLib? {
        return try {
            // An empty secret becomes null, so init is skipped and the function returns null.
            val appsflyerSecret = initialParams.appsflyerSecret.takeIf { it.isNotEmpty() }

            appsflyerSecret?.let {
                AppsFlyerLib
                    .getInstance()
                    .init(it, null, context.applicationContext)
                    .also { c -> applyCustomerUserId(c) }
            }
        } catch (error: Throwable) {
            // Any Throwable becomes null here, so create() emits null instead of failing.
            logger.error("Appsflyer failed to init", error)
            null
        }

    }

    private fun startOrStopSdk(appsflyerLib: AppsFlyerLib, isActive: Boolean): AppsFlyerLib {
        if (isActive) {
            appsflyerLib.registerConversionListener(context, conversionListener)
            // After an earlier inactive emission called stop(true), stop(false) clears the stopped
            // state so the start call below can run again.
            if (appsflyerLib.isStopped) {
                appsflyerLib.stop(false, context)
            }
            // Start uses the same secret that init received.
            appsflyerLib.start(context.applicationContext, initialParams.appsflyerSecret, requestListener)
            logger.info("Appsflyer started")
        }
        else {
            // The conversion listener is removed while inactive; a later true emission registers
            // it again.
            appsflyerLib.unregisterConversionListener()
            appsflyerLib.stop(true, context)
            logger.info("Appsflyer stopped")
        }
        return appsflyerLib
    }

    private fun applyCustomerUserId(appsflyerLib: AppsFlyerLib): AppsFlyerLib =
        appsflyerLib.also { sdk ->
            initialParams.identityParams?.userIdentifier?.let { sdk.setCustomerUserId(it) }
        }

    // Starts or stops the SDK each time the active state changes
    private fun startAppsflyerWhenNeeded(appsflyerLib: AppsFlyerLib) {
        scope.launch {
            // Repeated values are dropped: emissions true, true, false give one start and one
            // stop. Collection lasts until scope is cancelled.
            isActive.distinctUntilChanged().collect { startOrStopSdk(appsflyerLib, it) }
        }
    }

    override fun create(): Flow<AnalyticsProvider?> {
        // Each call to create() runs init again and launches another collector on the same
        // singleton.
        val appsflyerLib = initAppsFlyer()
        val appsflyerProvider = appsflyerLib?.let {
            startAppsflyerWhenNeeded(it)
            AppsflyerAnalyticsProvider(
                context,
                appsflyerLib,
                logger,
                EventAttributeSanitizingUseCase(attributeToHashingRule, attributeKeysToNullify),
            )
        }
        // flowOf emits this single value, which may be null, and then completes.
        return flowOf(appsflyerProvider)
    }
}
