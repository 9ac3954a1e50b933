/*
 * Describes one pickup or drop-off task by its long id and the number of passengers it involves.
 */
package via.rider.frontend.entity.ride

import com.fasterxml.jackson.annotation.JsonProperty

data class StopTask(
    @JsonProperty("task_id") val id: Long,
    @JsonProperty("n_passengers") val passengers: Int
)
