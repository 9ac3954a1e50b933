/*
 * Trip-details analytics event whose name comes from the caller, so one class can report several
 * actions that share the same ride and leg context. The init block fills parameters in one pass: a
 * client timestamp, every non-null id and count, the prebooking flag, and then leg and position
 * data.
 */
package via.rider.features.trip_details.analytics

import via.analytics.tracker.event.AnalyticsBooleanType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.analytics.tracker.event.BooleanFormatter
import via.sdk.consentmanager.ConsentType

class TripDetailsNamedEvent(
    private val eventName: String,
    proposalUuid: String?,
    rideId: String?,
    rideStatus: String?,
    rideType: String?,
    source: String?,
    totalViaLegs: Int?,
    totalLegs: Int?,
    isPrebooking: Boolean,
    viaTripLeg: Int?,
    tripLeg: Int?,
    tripId: String?,
    tripPosition: Int?,
    tripPositionViaExcluded: Int?,
) : BaseAnalyticsEvent(setOf(ConsentType.ANALYTICS)) {
    /**
     * Returns the name passed to the constructor as is, which is why eventName is kept as a
     * property while the other arguments are only read in init.
     */
    override fun getName(): String = eventName

    init {
        parameters["client_ts"] = System.currentTimeMillis().toString()
        proposalUuid?.let {
            parameters["proposal_uuid"] = it
        }
        rideId?.let {
            parameters["ride_id"] = it
        }
        rideStatus?.let {
            parameters["ride_status"] = it
        }
        rideType?.let {
            parameters["ride_type"] = it
        }
        source?.let {
            parameters["source"] = it
        }
        totalViaLegs?.let {
            parameters["total_via_legs"] = it.toString()
        }
        totalLegs?.let {
            parameters["total_legs"] = it.toString()
        }
        // Apart from client_ts, this is the only key written on every path, because isPrebooking
        // cannot be null; it is formatted through BooleanFormatter with the YesNo type.
        parameters["is_prebooking"] =
            BooleanFormatter.format(
                isPrebooking,
                AnalyticsBooleanType.YesNo,
            )
        // A leg of 0 or below counts as absent, just like null, while the position values further
        // down are written whatever their sign.
        viaTripLeg?.takeIf { it > 0 }?.let {
            parameters["via_trip_leg"] = it.toString()
        }
        tripLeg?.takeIf { it > 0 }?.let {
            parameters["trip_leg"] = it.toString()
        }
        tripId?.let {
            parameters["trip_id"] = it
        }
        tripPosition?.let {
            parameters["trip_position"] = it.toString()
        }
        tripPositionViaExcluded?.let {
            parameters["trip_position_via_excluded"] = it.toString()
        }
    }
}
