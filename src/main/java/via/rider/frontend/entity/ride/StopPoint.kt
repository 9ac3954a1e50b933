/*
 * Groups the pickup and drop-off tasks at one stop point with its integer id and location. Both
 * task lists are non-null.
 */
package via.rider.frontend.entity.ride

import com.fasterxml.jackson.annotation.JsonProperty

data class StopPoint(
    @JsonProperty("stop_point_id")
    val id: Int,
    @JsonProperty("stop_location")
    val stopLocation: StopLocation,
    @JsonProperty("pickups")
    val pickups: List<StopTask>,
    @JsonProperty("dropoffs")
    val dropoffs: List<StopTask>
)
