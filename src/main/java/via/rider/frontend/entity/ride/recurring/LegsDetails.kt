/*
 * Holds the legs details of a recurring series ride as Jackson reads them from snake_case JSON
 * keys, and every field defaults to null when its key is absent.
 */
package via.rider.frontend.entity.ride.recurring

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * A class to represent recurring series ride legs details entity
 */
data class LegsDetails(
        @JsonProperty("enable_view_trip")
        private val enableViewTrip: Boolean? = null,

        @JsonProperty("proposal_id")
        val proposalId: String? = null,

        @JsonProperty("total_ride_cost")
        val totalRideCost: String? = null,

        @JsonProperty("legs_preview")
        val legsPreview: List<LegPreview>? = null) : Serializable {

    /**
     * Exposes the private view-trip flag, which is null rather than false when the key was
     * missing.
     */
    fun shouldEnableViewTrip() = enableViewTrip
}
