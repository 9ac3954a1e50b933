/*
 * Builds the in_ride_screen_opened analytics event from heartbeat info, the session's booking
 * request count, and optional timing and leg values. A local map named parameters shadows the
 * inherited one. Because of this, init writes some keys into the local map and others directly
 * through this.parameters, then merges the local map in at the end.
 */
package via.rider.features.trip_details.events

import via.analytics.tracker.event.AnalyticsBooleanType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.analytics.tracker.event.BooleanFormatter
import via.rider.features.heartbeat.HeartBeatInfoRepository
import via.sdk.consentmanager.ConsentType
import java.util.LinkedHashMap

class InRideScreenOpenedEvent(
    heartbeatInfoRepository: HeartBeatInfoRepository,
    bookingRequestCountForSession: Int,
    proposedPickupTimestamp: Double?,
    arrivalTimeDifferenceInMinutes: Long?,
    totalLegs: Int?,
    totalViaLegs: Int?,
    viaTripLeg: Int?,
    tripLeg: Int?,
    proposalUuid: String?,
) : BaseAnalyticsEvent(setOf(ConsentType.ANALYTICS)) {
    override fun getName(): String = "in_ride_screen_opened"

    init {
        // Unqualified parameters writes below land in this local map, while the writes qualified
        // with this. go straight to the event's own map.
        val parameters = LinkedHashMap<String, String>()
        // A null tip flag from the heartbeat info is treated as false, so tip_available is always
        // set.
        val tipAvailable = heartbeatInfoRepository.getHeartBeatInfo().isTipAvailable() ?: false
        val booleanType = AnalyticsBooleanType.YesNo
        parameters["tip_available"] = BooleanFormatter.format(tipAvailable, booleanType)
        // feed_type and share_my_ride_available are fixed values that no argument affects.
        parameters["feed_type"] = "N/A"
        parameters["share_my_ride_available"] = BooleanFormatter.format(true, booleanType)
        parameters["request_counter"] = bookingRequestCountForSession.toString()
        proposedPickupTimestamp?.let {
            parameters["proposed_pickup_timestamp"] = it.toString()
        }
        arrivalTimeDifferenceInMinutes?.let {
            parameters["arrival_time_difference"] = it.toString()
        }
        totalLegs?.let {
            this.parameters["total_legs"] = it.toString()
        }
        totalViaLegs?.let {
            this.parameters["total_via_legs"] = it.toString()
        }
        // Unlike in the trip-details events, leg values of 0 or below are kept here whenever they
        // are non-null.
        viaTripLeg?.let {
            this.parameters["via_trip_leg"] = it.toString()
        }
        tripLeg?.let {
            this.parameters["trip_leg"] = it.toString()
        }
        proposalUuid?.let {
            this.parameters["proposal_uuid"] = it
        }
        // The merge runs last, so a key written in both maps would end with the local value; as
        // written, the two key sets do not overlap.
        this.parameters.putAll(parameters)
    }
}
