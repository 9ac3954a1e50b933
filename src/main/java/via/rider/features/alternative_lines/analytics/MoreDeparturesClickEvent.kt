/*
 * Builds the "more_departures_click" analytics event, sent under operational consent instead of
 * the base class's analytics default. The base init first adds the shared multileg parameters.
 * This class's init then encodes each alternative line as a JSON object and stores them all in one
 * string parameter. Options are numbered from one in list order. Line, station and pickup time
 * come from optional fields, so any of them can be null.
 */
package via.rider.features.alternative_lines.analytics

import org.json.JSONArray

import via.rider.activities.multileg.MultilegLegInfo
import via.rider.frontend.entity.directions.AlternativeLine
import via.rider.repository.LocalFeatureToggleRepository
import via.rider.repository.RideScheduleRepository
import via.rider.util.TimeFormatter
import via.sdk.consentmanager.ConsentType

/**
 * This event is triggered when user click on "More departures" to display the alternative lines
 */
class MoreDeparturesClickEvent(
    analyticsDataForMultileg: MultilegLegInfo,
    legType: String?,
    localFeatureToggleRepository: LocalFeatureToggleRepository,
    rideScheduleRepository: RideScheduleRepository,
    alternatives: List<AlternativeLine>
) : MultilegAnalyticsEvent(
    analyticsDataForMultileg,
    legType,
    localFeatureToggleRepository,
    rideScheduleRepository,
    setOf(ConsentType.OPERATIONAL),
) {

    override fun getName(): String {
        return "more_departures_click"
    }

    init {
        // The index is zero-based and is shifted by one, so the first alternative gets
        // "option_number" "1" and the third gets "3".
        val departures = alternatives.mapIndexed { index, item ->
            mapOf(
                "option_number" to (index + 1).toString(),
                "line_number" to item.lineInfo?.shortName,
                "station_name" to item.lineInfo?.headSign,
                "pickup_time" to item.trip?.plannedDepartureTs?.toLong()?.let {
                    TimeFormatter.formatTime(it)
                },
            )
        }

        // An empty alternatives list yields "[]".
        parameters["departures_json"] =
            JSONArray(departures).toString()
    }
}
