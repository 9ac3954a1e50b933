package via.rider.frontend.entity.directions

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import via.rider.frontend.entity.location.ViaLatLng

/**
 * Where a public-transport vehicle serving a leg is now, and when that was reported.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveVehicleData(
    @param:JsonProperty("vehicle_id") @get:JsonProperty("vehicle_id") val vehicleId: String?,
    @param:JsonProperty("location") @get:JsonProperty("location") val location: ViaLatLng?,
    @param:JsonProperty("bearing") @get:JsonProperty("bearing") val bearing: Double?,
    @param:JsonProperty("timestamp") @get:JsonProperty("timestamp") val timestamp: Long?,
) : Serializable
