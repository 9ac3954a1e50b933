/*
 * Builds an analytics provider as a flow; null means none available.
 */
package via.analytics.tracker.base

import kotlinx.coroutines.flow.Flow

interface AnalyticsProviderFactory {
    fun create(): Flow<AnalyticsProvider?>
}
