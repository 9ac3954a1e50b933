package via.rider.features.fixed_route_realtime.data.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/** The line a trip runs on. routeType is the GTFS route type; color is a hex colour. */
data class FixedRouteTripRoute @JsonCreator(mode = JsonCreator.Mode.PROPERTIES) constructor(
    @JsonProperty("route_id") val routeId: String?,
    @JsonProperty("short_name") val shortName: String?,
    @JsonProperty("long_name") val longName: String?,
    @JsonProperty("route_type") val routeType: Int?,
    @JsonProperty("color") val color: String?,
    @JsonProperty("text_color") val textColor: String?,
)
