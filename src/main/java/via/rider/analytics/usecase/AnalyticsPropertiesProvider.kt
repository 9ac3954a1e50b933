/*
 * Contract for a supplier of analytics properties, given as a flow of key-value maps.
 */
package via.rider.analytics.usecase

import kotlinx.coroutines.flow.Flow

fun interface AnalyticsPropertiesProvider {
    operator fun invoke(): Flow<Map<String, Any>>
}
