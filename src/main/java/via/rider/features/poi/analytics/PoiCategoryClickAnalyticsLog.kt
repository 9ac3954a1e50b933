/*
 * Describes the "poi_category_click" event under analytics consent, filling its parameters once at
 * construction.
 */
package via.rider.features.poi.analytics

import androidx.compose.runtime.internal.StabilityInferred
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.authentication.domain.RiderIdResolverProvider
import via.sdk.consentmanager.ConsentType

@StabilityInferred(parameters = 0)
class PoiCategoryClickAnalyticsLog(
    private val poiType: String?
) : BaseAnalyticsEvent(setOf(ConsentType.ANALYTICS)) {
    override fun getName() = "poi_category_click"

    init {
        parameters.putAll(object : HashMap<String, String>() {
            init {
                // A failure while resolving the rider id is swallowed, so the event is still
                // built, just without rider_id; poi_type is likewise added only when non-null.
                runCatching { RiderIdResolverProvider.get().resolveRiderId() }.getOrNull()?.let { put("rider_id", it) }
                poiType?.let { put("poi_type", it) }
            }
        })
    }
}
