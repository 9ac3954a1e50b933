/*
 * Function interface for providers created without a user identity, as the Braze creator is.
 */
package via.rider.analytics.usecase

import via.analytics.tracker.base.AnalyticsLogger
import via.analytics.tracker.base.AnalyticsProviderFactory

fun interface SimpleProviderCreator {
    fun create(logger: AnalyticsLogger): AnalyticsProviderFactory
}
