package via.rider.features.fixed_route_realtime.data.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/** One poll of the realtime trips; nextPollTs (epoch seconds) says when to poll again. */
data class FixedRouteTripsResponse @JsonCreator(mode = JsonCreator.Mode.PROPERTIES) constructor(
    @JsonProperty("next_poll_ts") val nextPollTs: Long?,
    @JsonProperty("trips") val trips: List<FixedRouteTrip> = emptyList(),
)
