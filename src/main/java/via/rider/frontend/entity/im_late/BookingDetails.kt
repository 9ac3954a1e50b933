/*
 * Holds one booking's details as Jackson reads them from the ride-details response; every property
 * is nullable, so a missing key leaves it null.
 */
package via.rider.frontend.entity.im_late

import com.fasterxml.jackson.annotation.JsonProperty

data class BookingDetails(
    @param:JsonProperty("booking_id") val id: String?,
    @param:JsonProperty("total_passengers_count") val passengersCount: Int?,
    @param:JsonProperty("ride_notes") val rideNotes: List<RideNote>?,
    @param:JsonProperty("travel_reasons") val travelReasons: List<String?>?,
    @param:JsonProperty("plus_one_types") val plusOneTypes: List<RidePlusOneType>?
) {
    /**
     * Replaces the generated data class text and prints all five properties.
     */
    override fun toString(): String {
        return "BookingResponse(id=$id, passengersCount=$passengersCount, rideNotes=$rideNotes, travelReasons=$travelReasons, plusOneTypes=$plusOneTypes)"
    }
}
