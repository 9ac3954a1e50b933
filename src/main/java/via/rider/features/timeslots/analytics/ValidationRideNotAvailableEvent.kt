/*
 * Analytics event sent under operational consent when a chosen ride turns out to be unavailable.
 */
package via.rider.features.timeslots.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

class ValidationRideNotAvailableEvent(
    source: ValidationRideNotAvailableSource,
    type: ValidationRideNotAvailableType,
) : BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL)) {

    override fun getName(): String = "validation_ride_not_available"

    /**
     * Each enum contributes its string value, so SEARCH with ON_DEMAND_NOT_AVAILABLE gives
     * source=search_screen and invalid_ride_type=on_demand.
     */
    init {
        parameters.putAll(
            mapOf(
                "source" to source.value,
                "invalid_ride_type" to type.value
            )
        )
    }
}
