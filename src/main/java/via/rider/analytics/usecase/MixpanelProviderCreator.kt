/*
 * Builds the Mixpanel provider factory for an optional user identity. It takes the token and
 * endpoint from string resources and adds a fixed set of personal-data keys.
 */
package via.rider.analytics.usecase

import android.content.Context
import via.analytics.tracker.base.AnalyticsLogger
import via.analytics.tracker.base.AnalyticsProviderFactory
import via.analytics.tracker.event.AnalyticsIdentityParams
import via.analytics.tracker.mixpanel.provider.MixpanelInitialParams
import via.analytics.tracker.mixpanel.provider.MixpanelProviderFactory
import warwick.uni.R

internal class MixpanelProviderCreator(
    private val context: Context
) : IdentifiedProviderCreator {
    override fun create(userIdentity: AnalyticsIdentityParams?, logger: AnalyticsLogger): AnalyticsProviderFactory {
        return MixpanelProviderFactory(
            context = context,
            initialParams = MixpanelInitialParams(
                identityParams = userIdentity,
                mixpanelSecret = context.getString(R.string.string_mixpanel_token),
                mixpanelEndpoint = context.getString(R.string.string_mixpanel_endpoint),
            ),
            logger = logger,
            attributeKeysToNullify = piiKeys
        )
    }

    companion object {
        /**
         * Keys are lowercase snake_case, and both phone and phone_number are listed separately.
         */
        private val piiKeys = setOf(
            "first_name", "last_name", "email", "phone", "driver_name", "phone_number"
        )
    }
}
