package via.analytics.tracker.sentry.provider

import android.content.Context

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import via.analytics.tracker.base.AnalyticsLogger
import via.analytics.tracker.base.AnalyticsProvider
import via.analytics.tracker.base.AnalyticsProviderFactory
import via.analytics.tracker.usecases.EventAttributeSanitizingUseCase
import via.analytics.tracker.usecases.EventAttributeSanitizingUseCase.HashingRule

/**
 * Factory for creating instances of [SentryAnalyticsProvider].
 *
 * @param context Context whose application context the provider uses.
 * @param initialParams Contains initial user identity if available.
 * @param attributeToHashingRule Hashing rule applied to the value of each listed attribute.
 * @param attributeKeysToNullify Attributes whose values are replaced with "null".
 */
class SentryProviderFactory(
    private val context: Context,
    private val initialParams: SentryInitialParams,
    private val logger: AnalyticsLogger,
    private val attributeToHashingRule: Map<String, HashingRule> = mapOf(
        "email" to HashingRule.Text,
        "phone" to HashingRule.Number
    ),
    private val attributeKeysToNullify: Set<String> = emptySet()
) : AnalyticsProviderFactory {

    /**
     * Emits exactly one value and completes. Null means setup failed, so collectors must handle a
     * missing provider.
     */
    override fun create(): Flow<AnalyticsProvider?> {
        val provider = createProvider()
        return flowOf(provider)
    }

    /**
     * Any exception thrown while building the provider is logged and becomes null instead of
     * propagating. Login failures are already caught inside login and do not reach here.
     */
    private fun createProvider(): SentryAnalyticsProvider? {
        return runCatching {
            // The provider gets the application context, not the context handed to the factory.
            val context = context.applicationContext
            // One sanitizer per provider, built from the factory's rules. By default email is
            // hashed as text and phone as digits only.
            val eventAttributeSanitizingUseCase = EventAttributeSanitizingUseCase(
                attributeToHashingRule,
                attributeKeysToNullify
            )
            // [1] Create Provider
            SentryAnalyticsProvider(
                context,
                logger,
                eventAttributeSanitizingUseCase
            ).also { provider ->
                // [2] Login User
                initialParams.identityParams?.let { params ->
                    provider.login(params)
                }
            }
        }.getOrElse { exception ->
            logger.error("Failed to initialize Sentry provider", exception)
            null
        }
    }
}
