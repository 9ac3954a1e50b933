package via.rider.components.timepicker.timeslots

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * A day of the week offered for a recurring ride: its [dayType], the label shown for it, and
 * whether the rider picked it.
 */
data class DayOfWeek(
    val dayType: DayType,
    val label: String? = null,
    val isSelected: Boolean = false,
) : Serializable {

    /**
     * Days as the backend names them ("operating_days"); [index] orders them from Sunday, as
     * java.util.Calendar does.
     */
    enum class DayType(val index: Int) {
        @JsonProperty("sunday")
        Sunday(0),

        @JsonProperty("monday")
        Monday(1),

        @JsonProperty("tuesday")
        Tuesday(2),

        @JsonProperty("wednesday")
        Wednesday(3),

        @JsonProperty("thursday")
        Thursday(4),

        @JsonProperty("friday")
        Friday(5),

        @JsonProperty("saturday")
        Saturday(6),
    }
}
