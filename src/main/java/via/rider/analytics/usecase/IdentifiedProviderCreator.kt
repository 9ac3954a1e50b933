/*
 * Function interface implemented by the Appsflyer, Mixpanel and Sentry creators, taking an
 * optional identity and a logger.
 */
package via.rider.analytics.usecase

import via.analytics.tracker.base.AnalyticsLogger
import via.analytics.tracker.base.AnalyticsProviderFactory
import via.analytics.tracker.event.AnalyticsIdentityParams

fun interface IdentifiedProviderCreator {
    fun create(userIdentity: AnalyticsIdentityParams?, logger: AnalyticsLogger): AnalyticsProviderFactory
}
