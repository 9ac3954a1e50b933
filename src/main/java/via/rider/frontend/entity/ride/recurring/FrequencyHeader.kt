package via.rider.frontend.entity.ride.recurring

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Class which represents frequency header info.
 */
data class FrequencyHeader(
        @JsonProperty("text")
        val frequencyStr: String?,

        @JsonProperty("frequency")
        val frequency: List<String>?,

        @JsonProperty("eta_ts")
        val etaTs: Double?
)
