/*
 * Analytics event end_trip_click, registered under the operational consent type and limited to the
 * Mixpanel and Braze providers. It carries the ride id as decimal text and the proposal uuid, each
 * only when present.
 */
package via.rider.features.trip_details.events

import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType
import java.util.LinkedHashMap

class EndTripClickEvent(
    rideId: Long?,
    proposalId: String?,
) : BaseAnalyticsEvent(
        setOf(ConsentType.OPERATIONAL),
        setOf(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze),
    ) {
    override fun getName(): String = "end_trip_click"

    init {
        // Keys are first gathered in an insertion-ordered map and then merged, so ride_id comes
        // before proposal_uuid in the map passed to putAll.
        val map = LinkedHashMap<String, String>()
        rideId?.let {
            map["ride_id"] = it.toString()
        }
        proposalId?.let {
            map["proposal_uuid"] = it
        }
        parameters.putAll(map)
    }
}
