/*
 * Describes one plus-one type offered on a booking, with its current and minimum passenger counts,
 * and Jackson fills each nullable property from its snake_case key.
 */
package via.rider.frontend.entity.im_late

import com.fasterxml.jackson.annotation.JsonProperty

data class RidePlusOneType(
    // Plus-one id
    @param:JsonProperty("id") val id: Long?,
    @param:JsonProperty("current_passengers_count") val currentPassengersCount: Int?,
    @param:JsonProperty("minimum_passengers_count") val minimumPassengersCount: Int?,
    @param:JsonProperty("classification") val classification: String?
) {
    override fun toString(): String {
        return "RideDetailsPlusOneType(id=$id, currentPassengersCount=$currentPassengersCount, minimumPassengersCount=$minimumPassengersCount, classification=$classification)"
    }
}
