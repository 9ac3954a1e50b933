/*
 * Describes one stop on a line as received from the server: its name, code, position, route
 * polyline and planned departure and arrival timestamps.
 */
package via.rider.frontend.entity.ride

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.location.ViaLatLng

/**
 * The real-time and current-stop flags default to false when a Kotlin caller leaves them out. The
 * real-time flag can still be passed as null.
 */
class LineStop @JsonCreator constructor(
    @JsonProperty("name") @get:JsonProperty("name") val name: String?,
    @JsonProperty("code") @get:JsonProperty("code") val code: String?,
    @JsonProperty("is_real_time") @get:JsonProperty("is_real_time") val isRealTime: Boolean? = false,
    @JsonProperty("is_current_stop") @get:JsonProperty("is_current_stop") val isCurrentStop: Boolean = false,
    @JsonProperty("location") @get:JsonProperty("location") val location: ViaLatLng?,
    @JsonProperty("polyline") @get:JsonProperty("polyline") val polyline: List<ViaLatLng>?,
    @JsonProperty("planned_departure_ts") @get:JsonProperty("planned_departure_ts") val plannedDepartureTs: Long?,
    @JsonProperty("planned_arrival_ts") @get:JsonProperty("planned_arrival_ts") val plannedArrivalTs: Long?
) {
    /**
     * Jackson ignores this field, so it stays null until code sets it after construction.
     */
    @field: JsonIgnore
    var dayOfWeek: String? = null
}
