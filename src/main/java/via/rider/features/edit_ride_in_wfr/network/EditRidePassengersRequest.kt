package via.rider.features.edit_ride_in_wfr.network

import com.fasterxml.jackson.annotation.JsonProperty

/** The new passenger count of a ride, by passenger type when types are used. */
data class EditRidePassengersRequest(
    @get:JsonProperty("ride_id") val rideId: Long,
    @get:JsonProperty("passenger_count") val passengerCount: Int,
    @get:JsonProperty("passengers_by_type") val passengersByType: Map<String, Int>? = null,
)
