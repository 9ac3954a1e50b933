/*
 * Analytics event trip_details_expend_leg_click that always records the action and adds the source
 * only when it is non-null.
 */
package via.rider.features.trip_details.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

class TripDetailsExpendLegClickEvent(
    action: String,
    source: String?,
) : BaseAnalyticsEvent(setOf(ConsentType.ANALYTICS)) {
    override fun getName(): String = "trip_details_expend_leg_click"

    init {
        parameters["action"] = action
        source?.let {
            parameters["source"] = it
        }
    }
}
