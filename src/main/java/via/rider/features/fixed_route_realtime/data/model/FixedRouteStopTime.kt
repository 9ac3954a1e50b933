package via.rider.features.fixed_route_realtime.data.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One stop of a trip with its planned and, for realtime trips, estimated times. A stop is known by
 * its external (feed) id, or by the stop time id when the feed gave none.
 */
data class FixedRouteStopTime @JsonCreator(mode = JsonCreator.Mode.PROPERTIES) constructor(
    @JsonProperty("stop_time_id") val stopTimeId: String?,
    @JsonProperty("external_id") val externalId: String?,
    @JsonProperty("location") val location: FixedRouteStopLocation?,
    @JsonProperty("planned_times") val plannedTimes: FixedRouteTripTimes?,
    @JsonProperty("estimated_times") val estimatedTimes: FixedRouteTripTimes?,
) {
    @get:JsonIgnore
    val effectiveStopId: String?
        get() = externalId ?: stopTimeId

    /** Arrival at this stop: the estimate when there is one, else the plan. */
    @get:JsonIgnore
    val bestArrivalEpochSeconds: Long?
        get() = estimatedTimes?.endTs ?: plannedTimes?.endTs

    /** Departure from this stop: the estimate when there is one, else the plan. */
    @get:JsonIgnore
    val bestDepartureEpochSeconds: Long?
        get() = estimatedTimes?.startTs ?: plannedTimes?.startTs
}
