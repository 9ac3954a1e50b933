/*
 * Builds the Braze provider and hooks it up to push events. The provider is constructed eagerly
 * when create is called, while push registration runs in onEach each time the returned
 * single-value flow is collected. A missing API key or a configuration failure yields a null
 * emission instead.
 */
package via.analytics.tracker.braze.provider

import android.content.Context
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import via.analytics.tracker.base.AnalyticsLogger
import via.analytics.tracker.base.AnalyticsProvider
import via.analytics.tracker.base.AnalyticsProviderFactory
import via.analytics.tracker.usecases.EventAttributeSanitizingUseCase

class BrazeAnalyticsProviderFactory(
    private val context: Context,
    private val initialParams: BrazeInitialParams,
    private val logger: AnalyticsLogger,
    private val attributeToHashingRule: Map<String, EventAttributeSanitizingUseCase.HashingRule> = emptyMap(),
    private val attributeKeysToNullify: Set<String> = emptySet(),
) :
    AnalyticsProviderFactory {

    /**
     * Braze.configure must run before Braze.getInstance so the instance uses this key and
     * endpoint. The hashing rules and the keys to nullify go into the sanitizer the provider uses.
     */
    private fun createProvider(): BrazeAnalyticsProvider? =
        if (initialParams.brazeSecret.isNotEmpty()) {
            runCatching {
                Braze.configure(
                    context.applicationContext,
                    BrazeConfig.Builder().setApiKey(
                        initialParams.brazeSecret
                    ).setCustomEndpoint(initialParams.brazeEndpoint).build()
                )
                BrazeAnalyticsProvider(
                    context.applicationContext,
                    Braze.getInstance(context.applicationContext),
                    logger,
                    EventAttributeSanitizingUseCase(attributeToHashingRule, attributeKeysToNullify),
                )
            }.onFailure { logger.error("Failed to initialize Braze provider", it) }
                .getOrNull()
        } else {
            null
        }

    private val pushEventHandler = BrazePushEventHandler(logger)

    override fun create(): Flow<AnalyticsProvider?> =
        flowOf(createProvider()).onEach { brzProvider ->
            if (brzProvider != null) {
                pushEventHandler.registerPushEvents(brzProvider.braze)
            }
        }
}
