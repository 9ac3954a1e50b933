/*
 * Builds the Appsflyer analytics provider factory for an optional user identity. It reads the dev
 * key from string resources and gates the provider on a live enabled flow.
 */
package via.rider.analytics.usecase

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import via.analytics.tracker.appsflyer.provider.AppsflyerAnalyticsProviderFactory
import via.analytics.tracker.appsflyer.provider.AppsflyerInitialParams
import via.analytics.tracker.base.AnalyticsLogger
import via.analytics.tracker.base.AnalyticsProviderFactory
import via.analytics.tracker.event.AnalyticsIdentityParams
import warwick.uni.R

internal class AppsflyerProviderCreator(
    private val context: Context,
    private val isAppsflyerAnalyticsEnabledUseCase: IsAppsflyerAnalyticsEnabledUseCase,
    private val scope: CoroutineScope
) : IdentifiedProviderCreator {
    override fun create(userIdentity: AnalyticsIdentityParams?, logger: AnalyticsLogger): AnalyticsProviderFactory {
        return AppsflyerAnalyticsProviderFactory(
            context = context,
            initialParams = AppsflyerInitialParams(
                identityParams = userIdentity,
                appsflyerSecret = context.getString(R.string.string_appsflyer_dev_key),
            ),
            isActive = isAppsflyerAnalyticsEnabledUseCase.observeIsEnabled(),
            scope = scope,
            logger = logger
        )
    }
}
