/*
 * Builds the Sentry provider factory for an optional user identity. It needs no resource key, only
 * the context, the identity and the logger.
 */
package via.rider.analytics.usecase

import android.content.Context
import via.analytics.tracker.base.AnalyticsLogger
import via.analytics.tracker.base.AnalyticsProviderFactory
import via.analytics.tracker.event.AnalyticsIdentityParams
import via.analytics.tracker.sentry.provider.SentryInitialParams
import via.analytics.tracker.sentry.provider.SentryProviderFactory

internal class SentryProviderCreator(private val context: Context) : IdentifiedProviderCreator {
    override fun create(userIdentity: AnalyticsIdentityParams?, logger: AnalyticsLogger): AnalyticsProviderFactory {
        return SentryProviderFactory(
            context = context,
            initialParams = SentryInitialParams(
                identityParams = userIdentity
            ),
            logger = logger
        )
    }
}
