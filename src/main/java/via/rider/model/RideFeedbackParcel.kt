package via.rider.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import via.rider.frontend.entity.ride.RideStatus

/**
 * What the rating screen needs to know about the ride being rated.
 */
data class RideFeedbackParcel(
    @JsonProperty("ride_id") val rideId: Long,
    @JsonProperty("driver_id") val driverId: Long? = null,
    @JsonProperty("van_id") val vanId: Long? = null,
    @JsonProperty("trip_id") val tripId: Long? = null,
    @JsonProperty("ride_status") val rideStatus: RideStatus? = null,
    @JsonProperty("ride_type") val rideType: String? = null,
) : Serializable
