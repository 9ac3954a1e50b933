/*
 * Analytics event marking that a live-tracking ETA was shown, sent under analytics consent. The
 * primary constructor always records the client timestamp, ETA, trip id and leg number. It adds
 * each optional field only when that field is present, and drops leg numbers of zero or less. The
 * secondary constructor maps fixed-route multi-leg details onto this shape and leaves the other
 * fields null. It shifts the zero-based leg index up by one, so index 0 arrives as trip_leg 1 and
 * passes the positive-only filter, while a null index stays unset.
 */
package via.rider.features.fixed_route_realtime.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

class LiveTrackingEtaAddedEvent(
    eta: Long,
    tripId: String,
    legNumber: Int,
    source: String?,
    rideStatus: String?,
    rideType: String?,
    rideId: String?,
    totalViaLegs: Int?,
    totalLegs: Int?,
    viaTripLeg: Int?,
    tripLeg: Int?,
    tripPosition: Int?,
    tripPositionViaExcluded: Int?,
) : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.ANALYTICS),
) {
    init {
        // Taken when the event is constructed.
        parameters["client_ts"] = System.currentTimeMillis().toString()
        parameters["ETA"] = eta.toString()
        parameters["trip_id"] = tripId
        parameters["leg_num"] = legNumber.toString()

        // optional values
        source?.let { parameters["source"] = it }
        rideStatus?.let { parameters["ride_status"] = it }
        rideType?.let { parameters["ride_type"] = it }
        rideId?.let { parameters["ride_id"] = it }
        totalViaLegs?.let { parameters["total_via_legs"] = it.toString() }
        totalLegs?.let { parameters["total_legs"] = it.toString() }
        // A value of 0 or below is left out, the same as null.
        viaTripLeg?.takeIf { it > 0 }?.let { parameters["via_trip_leg"] = it.toString() }
        tripLeg?.takeIf { it > 0 }?.let { parameters["trip_leg"] = it.toString() }
        tripPosition?.let { parameters["trip_position"] = it.toString() }
        tripPositionViaExcluded?.let { parameters["trip_position_via_excluded"] = it.toString() }
    }

    /**
     * The form the fixed-route ETA updater sends: the multi-leg details of the tracked leg. The
     * vehicle type is the ride type, the leg count the total legs and the zero-based leg index the
     * one-based trip leg.
     */
    constructor(
        totalEtaSeconds: Long,
        vehicleTripId: String,
        legNumber: Int,
        multilegServiceName: String?,
        multilegRouteName: String?,
        multilegVehicleType: String?,
        multilegDepartureTime: String?,
        multilegProductChartId: String?,
        multilegFromChartId: String?,
        multilegToChartId: String?,
        multilegLegChartId: String?,
        multilegLegIndex: Int?,
        multilegLegCount: Int?,
    ) : this(
        eta = totalEtaSeconds,
        tripId = vehicleTripId,
        legNumber = legNumber,
        source = null,
        rideStatus = null,
        rideType = multilegVehicleType,
        rideId = null,
        totalViaLegs = null,
        totalLegs = multilegLegCount,
        viaTripLeg = null,
        tripLeg = multilegLegIndex?.plus(1),
        tripPosition = null,
        tripPositionViaExcluded = null,
    )

    override fun getName(): String = "live_tracking_eta_indication_added"
}
