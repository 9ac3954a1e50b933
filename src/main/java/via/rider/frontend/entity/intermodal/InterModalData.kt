package via.rider.frontend.entity.intermodal

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import via.rider.frontend.entity.directions.DirectionsLeg

/**
 * The intermodal trip the heartbeat reports for the current ride: the proposal it came from and
 * its legs.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InterModalData(
    @param:JsonProperty("proposal_id") @get:JsonProperty("proposal_id") val proposalId: String?,
    @param:JsonProperty("legs") @get:JsonProperty("legs") val legs: List<DirectionsLeg>?,
) : Serializable
