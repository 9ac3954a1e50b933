/*
 * Builds the "trip_details_expand_more_departures" analytics event. It is sent under the base
 * class's default analytics consent. The base init adds the shared multileg parameters first, then
 * this init adds trip and ride details. Every extra argument is optional, and a null one leaves
 * its key out rather than storing a placeholder. Numbers are stored as decimal strings. The two
 * leg indices are also dropped when not positive, while counts and positions are kept even when
 * zero.
 */
package via.rider.features.alternative_lines.analytics

import via.rider.activities.multileg.MultilegLegInfo
import via.rider.repository.LocalFeatureToggleRepository
import via.rider.repository.RideScheduleRepository

/**
 * This event is triggered when user click on "Trip details" to display the PT departures
 */
class TripDetailsDeparturesEvent(
    analyticsDataForMultileg: MultilegLegInfo,
    legType: String?,
    localFeatureToggleRepository: LocalFeatureToggleRepository,
    rideScheduleRepository: RideScheduleRepository,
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
    tripPositionViaExcluded: Int?
) : MultilegAnalyticsEvent(
    analyticsDataForMultileg,
    legType,
    localFeatureToggleRepository,
    rideScheduleRepository,
) {

    override fun getName(): String {
        return "trip_details_expand_more_departures"
    }

    init {
        source?.let {
            parameters["source"] = it
        }

        rideStatus?.let {
            parameters["ride_status"] = it
        }

        rideType?.let {
            parameters["ride_type"] = it
        }

        rideId?.let {
            parameters["ride_id"] = it
        }

        totalViaLegs?.let {
            parameters["total_via_legs"] = it.toString()
        }

        totalLegs?.let {
            parameters["total_legs"] = it.toString()
        }

        // Zero or negative indices are left out, so viaTripLeg 0 adds no key and 2 adds "2".
        viaTripLeg?.takeIf { it > 0 }?.let {
            parameters["via_trip_leg"] = it.toString()
        }

        // tripLeg uses the same positive-only rule as viaTripLeg.
        tripLeg?.takeIf { it > 0 }?.let {
            parameters["trip_leg"] = it.toString()

        }

        tripId?.let {
            parameters["trip_id"] = it
        }

        // There is no positive check here, so a position of 0 is recorded as "0".
        tripPosition?.let {
            parameters["trip_position"] = it.toString()
        }

        tripPositionViaExcluded?.let {
            parameters["trip_position_via_excluded"] = it.toString()
        }
    }
}
