/*
 * Holds the ride cancellation reasons and their enable flag, read from JSON through the
 * @JsonCreator constructor. The same keys appear on the getters, so the JSON that is written uses
 * the names that are read.
 */
package via.rider.frontend.entity.rider.configurations

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.features.cancellation.CancellationReason

data class FlexityConfiguration @JsonCreator constructor(
    @get:JsonProperty("available_ride_cancellation_reasons")
    @param:JsonProperty("available_ride_cancellation_reasons")
    val availableRideCancellationReasons: List<CancellationReason>?,
    @get:JsonProperty("enable_ride_cancellation_reasons")
    @param:JsonProperty("enable_ride_cancellation_reasons") val enableRideCancellationReasons: Boolean = false
)
