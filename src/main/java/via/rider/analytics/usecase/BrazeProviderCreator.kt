/*
 * Builds the Braze analytics provider factory from an API key and an endpoint held in string
 * resources. Unlike the identified creators, it takes only a logger and no user identity.
 */
package via.rider.analytics.usecase

import android.content.Context
import via.analytics.tracker.base.AnalyticsLogger
import via.analytics.tracker.base.AnalyticsProviderFactory
import via.analytics.tracker.braze.provider.BrazeAnalyticsProviderFactory
import via.analytics.tracker.braze.provider.BrazeInitialParams
import warwick.uni.R

internal class BrazeProviderCreator(private val context: Context) : SimpleProviderCreator {
    override fun create(logger: AnalyticsLogger): AnalyticsProviderFactory {
        return BrazeAnalyticsProviderFactory(
            context = context,
            initialParams = BrazeInitialParams(
                brazeSecret = context.getString(R.string.string_braze_api_key),
                brazeEndpoint = context.getString(R.string.string_braze_endpoint),
            ),
            logger = logger
        )
    }
}
