/*
 * Analytics event marking that a stale live-tracking ETA was displayed, sent under analytics
 * consent. It always records the client timestamp and the stale minutes. Every other field, trip
 * id included, is added only when non-null.
 */
package via.rider.features.fixed_route_realtime.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

class LiveTrackingStaleEtaEvent(
    staleMinutes: Int,
    source: String?,
    rideStatus: String?,
    rideType: String?,
    rideId: String?,
    totalViaLegs: Int?,
    totalLegs: Int?,
    viaTripLeg: Int?,
    tripLeg: Int?,
    tripId: String?,
    tripPosition: Int?,
    tripPositionViaExcluded: Int?,
) : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.ANALYTICS),
) {
    init {
        parameters["client_ts"] = System.currentTimeMillis().toString()
        parameters["stale_min"] = staleMinutes.toString()

        // optional values
        source?.let { parameters["source"] = it }
        rideStatus?.let { parameters["ride_status"] = it }
        rideType?.let { parameters["ride_type"] = it }
        rideId?.let { parameters["ride_id"] = it }
        totalViaLegs?.let { parameters["total_via_legs"] = it.toString() }
        totalLegs?.let { parameters["total_legs"] = it.toString() }
        // Leg numbers are sent only when positive; 0 and negative values are dropped like null.
        viaTripLeg?.takeIf { it > 0 }?.let { parameters["via_trip_leg"] = it.toString() }
        tripLeg?.takeIf { it > 0 }?.let { parameters["trip_leg"] = it.toString() }
        tripId?.let { parameters["trip_id"] = it }
        tripPosition?.let { parameters["trip_position"] = it.toString() }
        tripPositionViaExcluded?.let { parameters["trip_position_via_excluded"] = it.toString() }
    }

    override fun getName(): String = "live_tracking_stale_eta_displayed"
}
