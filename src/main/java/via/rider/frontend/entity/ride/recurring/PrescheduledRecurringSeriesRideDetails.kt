/*
 * Carries a prescheduled recurring series ride that Jackson builds through the annotated
 * constructor, with each property read and written under the same snake_case key. All values are
 * nullable, and only the ride cost can be reassigned after construction. The derived first opening
 * timestamp is marked ignored, so it never appears in JSON, and a feature toggle chooses its
 * source.
 */
package via.rider.frontend.entity.ride.recurring

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import via.rider.frontend.entity.ride.RideTask
import via.rider.repository.repository.RepositoriesContainer

/**
 * Class which represents pre scheduled recurring series ride.
 */
class PrescheduledRecurringSeriesRideDetails @JsonCreator constructor(
        @JsonProperty("opening_timeslot_ts")
        @get:JsonProperty("opening_timeslot_ts")
        val openingTimeSlotsTs: Long?,

        @JsonProperty("closing_timeslot_ts")
        @get:JsonProperty("closing_timeslot_ts")
        val closingTimeSlotsTs: Long?,

        @JsonProperty("timeslot_method")
        @get:JsonProperty("timeslot_method")
        val timeslotMethod: String?,

        @JsonProperty("display_status")
        @get:JsonProperty("display_status")
        val displayStatus: String?,

        @JsonProperty("pickup")
        @get:JsonProperty("pickup")
        val pickup: RideTask?,

        @JsonProperty("dropoff")
        @get:JsonProperty("dropoff")
        val dropoff: RideTask?,

        @JsonProperty("ride_cost")
        @get:JsonProperty("ride_cost")
        var rideCost: String?,

        @JsonProperty("display_time")
        @get:JsonProperty("display_time")
        val displayTime: List<DisplayTime>?
) : Serializable {

    /**
     * The getter reads the toggle on every access and does not cache the result.
     */
    @get:JsonIgnore
    val firstOpeningTimeSlotsTs: Long?
        get() = if (RepositoriesContainer.getInstance().featureToggleRepository.isPreschedulingV3Enabled) {
            // Takes the first display time entry, and a null or empty list yields null without
            // falling back to the top-level timestamp.
            displayTime?.getOrNull(0)?.openingTimeSlotsTs
        } else {
            openingTimeSlotsTs
        }
}
