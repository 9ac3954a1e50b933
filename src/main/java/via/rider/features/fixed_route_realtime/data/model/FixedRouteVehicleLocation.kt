package via.rider.features.fixed_route_realtime.data.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/** The last reported position of the trip's vehicle; ts is in epoch seconds. */
data class FixedRouteVehicleLocation @JsonCreator(mode = JsonCreator.Mode.PROPERTIES) constructor(
    @JsonProperty("lat") val lat: Double?,
    @JsonProperty("lng") val lng: Double?,
    @JsonProperty("bearing") val bearing: Double?,
    @JsonProperty("ts") val ts: Long?,
)
