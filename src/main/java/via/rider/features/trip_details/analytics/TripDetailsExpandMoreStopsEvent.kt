/*
 * Analytics event for expanding more stops in trip details, registered under the analytics consent
 * type. Its constructor copies each non-null argument into the inherited parameters map under a
 * snake_case key, turning numbers into decimal text, and stamps the build time.
 */
package via.rider.features.trip_details.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

class TripDetailsExpandMoreStopsEvent(
    proposalUuid: String?,
    rideId: String?,
    source: String?,
    rideStatus: String?,
    rideType: String?,
    totalViaLegs: Int?,
    totalLegs: Int?,
    viaTripLeg: Int?,
    tripLeg: Int?,
    tripId: String?,
    tripPosition: Int?,
    tripPositionViaExcluded: Int?,
) : BaseAnalyticsEvent(setOf(ConsentType.ANALYTICS)) {
    override fun getName(): String = "trip_details_expand_more_stops"

    init {
        // client_ts is read when the object is constructed, in epoch milliseconds, so it marks
        // when the event was built rather than when it is sent.
        parameters["client_ts"] = System.currentTimeMillis().toString()
        proposalUuid?.let {
            parameters["proposal_uuid"] = it
        }
        rideId?.let {
            parameters["ride_id"] = it
        }
        source?.let {
            parameters["source"] = it
        }
        rideStatus?.let {
            parameters["ride_status"] = it
        }
        rideType?.let {
            parameters["ride_type"] = it
        }
        totalViaLegs?.let {
            parameters["total_via_legs"] = it.toString()
        }
        totalLegs?.let {
            parameters["total_legs"] = it.toString()
        }
        // Leg numbers of zero or below are dropped along with null ones, so 0 adds no via_trip_leg
        // key while 2 adds "2".
        viaTripLeg?.takeIf { it > 0 }?.let {
            parameters["via_trip_leg"] = it.toString()
        }
        tripLeg?.takeIf { it > 0 }?.let {
            parameters["trip_leg"] = it.toString()
        }
        tripId?.let {
            parameters["trip_id"] = it
        }
        // Positions are not filtered like the legs are, so a value of 0 is still written.
        tripPosition?.let {
            parameters["trip_position"] = it.toString()
        }
        tripPositionViaExcluded?.let {
            parameters["trip_position_via_excluded"] = it.toString()
        }
    }
}
