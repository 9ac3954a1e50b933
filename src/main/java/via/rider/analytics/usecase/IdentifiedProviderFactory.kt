/*
 * Internal function interface with the same create signature as IdentifiedProviderCreator, usable
 * as a lambda.
 */
package via.rider.analytics.usecase

import via.analytics.tracker.base.AnalyticsLogger
import via.analytics.tracker.base.AnalyticsProviderFactory
import via.analytics.tracker.event.AnalyticsIdentityParams

internal fun interface IdentifiedProviderFactory {
    fun create(userIdentity: AnalyticsIdentityParams?, logger: AnalyticsLogger): AnalyticsProviderFactory
}
