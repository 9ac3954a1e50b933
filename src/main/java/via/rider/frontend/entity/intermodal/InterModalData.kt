package via.rider.frontend.entity.intermodal

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import via.rider.frontend.entity.directions.DirectionsLeg
import via.rider.frontend.entity.ride.RideStatus

/**
 * The intermodal trip the heartbeat reports for the current ride: the proposal it came from and
 * its legs.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InterModalData(
    @param:JsonProperty("proposal_id") @get:JsonProperty("proposal_id") val proposalId: String?,
    @param:JsonProperty("legs") @get:JsonProperty("legs") val legs: List<DirectionsLeg>?,
    @param:JsonProperty("proposal_uuid") @get:JsonProperty("proposal_uuid") val proposalUUID: String? = null,
    @param:JsonProperty("title") @get:JsonProperty("title") val title: String? = null,
    @param:JsonProperty("ride_status") @get:JsonProperty("ride_status") val rideStatus: RideStatus? = null,
) : Serializable
