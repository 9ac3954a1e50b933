/*
 * Builds the Mixpanel provider as a one-value Flow, emitting null when no project secret is
 * configured. The provider gets a MixpanelAPI bound to the application context and pointed at the
 * configured server URL. It also gets a sanitizer built from the hashing rules and the keys to
 * nullify, both of which are empty unless supplied.
 */
package via.analytics.tracker.mixpanel.provider

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import via.analytics.tracker.base.AnalyticsLogger
import via.analytics.tracker.base.AnalyticsProvider
import via.analytics.tracker.base.AnalyticsProviderFactory
import via.analytics.tracker.usecases.EventAttributeSanitizingUseCase

internal class MixpanelProviderFactory(
    private val context: Context,
    private val initialParams: MixpanelInitialParams,
    private val logger: AnalyticsLogger,
    private val attributeToHashingRule: Map<String, EventAttributeSanitizingUseCase.HashingRule> = emptyMap(),
    private val attributeKeysToNullify: Set<String> = emptySet(),
) : AnalyticsProviderFactory {
    override fun create(): Flow<AnalyticsProvider?> {
        // createProvider runs as soon as create is called, not when the Flow is collected.
        return flowOf(createProvider())
    }

    private fun createProvider(): AnalyticsProvider? {
        return if (initialParams.mixpanelSecret.isNotEmpty()) {
            // Using applicationContext avoids holding on to an Activity. setServerURL sends all
            // later traffic to mixpanelEndpoint.
            val mixpanelApi = MixpanelAPI
                .getInstance(
                    context.applicationContext,
                    initialParams.mixpanelSecret,
                    false,
                )
                .apply { setServerURL(initialParams.mixpanelEndpoint) }
            MixpanelProvider(
                initialParams = initialParams,
                mixpanelApi = mixpanelApi,
                logger = logger,
                eventAttributeSanitizingUseCase = EventAttributeSanitizingUseCase(
                    attributeToHashingRule = attributeToHashingRule,
                    attributeKeysToNullify = attributeKeysToNullify,
                ),
            )
        } else {
            null
        }
    }
}
