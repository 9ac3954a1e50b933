/*
 * Describes the "poi_interaction_click" event under operational consent, filling its parameters
 * once at construction from the rider id, an optional POI entity and an action string. Each key is
 * added only when its source is non-null, and poi_type takes the override first, falling back to
 * the entity's configured display name.
 */
package via.rider.features.poi.analytics

import androidx.compose.runtime.internal.StabilityInferred
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.authentication.domain.RiderIdResolverProvider
import via.rider.repository.entities.PoiEntity
import via.sdk.consentmanager.ConsentType

@StabilityInferred(parameters = 0)
class PoiInteractionClickAnalyticsLog(
    private val poiEntity: PoiEntity?,
    private val action: String?,
    private val poiTypeOverride: String? = null
) : BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL)) {
    override fun getName() = "poi_interaction_click"

    init {
        parameters.putAll(object : HashMap<String, String>() {
            init {
                runCatching { RiderIdResolverProvider.get().resolveRiderId() }.getOrNull()?.let { put("rider_id", it) }
                poiEntity?.title?.let { put("poi_name", it) }
                // Latitude and longitude are sent as their toString form and are added whenever
                // the entity exists, even when its title is null.
                poiEntity?.let { put("poi_lat", it.latitude.toString()) }
                poiEntity?.let { put("poi_lng", it.longitude.toString()) }
                (poiTypeOverride ?: poiEntity?.poiTypeConfiguration?.displayName)?.let { put("poi_type", it) }
                action?.let { put("action", it) }
            }
        })
    }
}
