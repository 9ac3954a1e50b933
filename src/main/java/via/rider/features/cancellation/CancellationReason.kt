package via.rider.features.cancellation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * A cancellation reason as the rider configuration (Flexity) lists it. rideTypes names the rides
 * it is offered for (see [CancelReasonType.configValue]); null or empty means every ride.
 */
data class CancellationReason @JsonCreator constructor(
    @get:JsonProperty("id") @param:JsonProperty("id")
    val id: String,
    @get:JsonProperty("text") @param:JsonProperty("text")
    val text: String?,
    @get:JsonProperty("ride_types") @param:JsonProperty("ride_types")
    val rideTypes: List<String>? = null,
) : Serializable {
    fun appliesTo(type: CancelReasonType): Boolean = rideTypes.isNullOrEmpty() || type.configValue in rideTypes
}
