package via.rider.features.fixed_route_realtime.data.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A time window in epoch seconds. For a trip it runs from its first departure to its last
 * arrival; for a stop, startTs is the departure from it and endTs the arrival at it.
 */
data class FixedRouteTripTimes @JsonCreator(mode = JsonCreator.Mode.PROPERTIES) constructor(
    @JsonProperty("start_ts") val startTs: Long?,
    @JsonProperty("end_ts") val endTs: Long?,
)
