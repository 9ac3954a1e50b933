/*
 * Properties provider whose flow completes at once without emitting any map.
 */
package via.rider.analytics.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class EmptyAnalyticsPropertiesProvider : AnalyticsPropertiesProvider {
    override fun invoke(): Flow<Map<String, Any>> {
        return emptyFlow()
    }
}
