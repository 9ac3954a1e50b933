/*
 * Logs a tap on show ride details from the next rides list, which requires analytics consent.
 * Unlike the public transport events, it extends BaseAnalyticsEvent directly and leaves out null
 * optional fields instead of storing them.
 */
package via.rider.analytics.logs.trip.publictransport

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.analytics.utils.AnalyticsPropertiesUtils
import via.rider.features.trip_details.model.TripDetailsRideType
import via.sdk.consentmanager.ConsentType

class PublicTransportShowRideDetailsTapAnalyticsEvent(
    proposalUUID: String?,
    isRecurringRide: Boolean?,
    rideType: TripDetailsRideType?
): BaseAnalyticsEvent(
    setOf(ConsentType.ANALYTICS)
) {

    override fun getName(): String {
        return "show_ride_details_click"
    }

    init {
        parameters.putAll(
            object : HashMap<String, String>() {
                init {
                    // This runs before the event's own puts, so they would replace any key of the
                    // same name that the utility writes.
                    AnalyticsPropertiesUtils.addPreschedulingToggle(this)
                    proposalUUID?.let { put("proposal_uuid", it) }
                    put("source", "next_rides")
                    isRecurringRide?.let { put("is_recurring_ride", it.toString()) }
                    rideType?.let { put("ride_type", it.analyticsValue) }
                }
            }
        )
    }
}
