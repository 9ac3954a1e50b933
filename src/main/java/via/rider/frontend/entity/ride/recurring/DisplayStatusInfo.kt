package via.rider.frontend.entity.ride.recurring

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A class which represents a display status with its type, text and color
 */
data class DisplayStatusInfo(
        @JsonProperty("type")
        val type: String?,

        @JsonProperty("text")
        var text: String?,

        @JsonProperty("color")
        val color: String?
)
