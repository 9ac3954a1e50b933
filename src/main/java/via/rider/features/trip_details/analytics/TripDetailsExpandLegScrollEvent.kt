/*
 * Analytics event named trip_details_expand_leg_scroll whose only parameter stores the given
 * action string unchanged under the key action.
 */
package via.rider.features.trip_details.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

class TripDetailsExpandLegScrollEvent(
    action: String,
) : BaseAnalyticsEvent(setOf(ConsentType.ANALYTICS)) {
    override fun getName(): String = "trip_details_expand_leg_scroll"

    init {
        parameters["action"] = action
    }
}
