package via.rider.features.upcomingrides.data.network.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A booked journey: one Via ride, or the legs of an intermodal trip. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RideJourney @JsonCreator constructor(
    @get:JsonProperty("proposal_id") @param:JsonProperty("proposal_id") val proposalId: String? = null,
    @get:JsonProperty("is_inter_modal_ride") @param:JsonProperty("is_inter_modal_ride") val isInterModalRide: Boolean? = null,
    @get:JsonProperty("journey_legs") @param:JsonProperty("journey_legs") val legs: List<JourneyLeg>? = null,
) {
    @get:JsonIgnore
    val journeyLegs: List<JourneyLeg>?
        get() = legs
}

/** The rides API answer: the journeys in the asked window. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UpcomingRidesResponse @JsonCreator constructor(
    @get:JsonProperty("data") @param:JsonProperty("data") val data: List<RideJourney> = emptyList(),
)
