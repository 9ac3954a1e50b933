/*
 * Request body for a prescheduled recurring series of rides. On top of the who-is-asking, city and
 * client details kept by WhosAskingReq, it carries the ride schedule, the series details, an end
 * timestamp, a series expiration timestamp, and pickup and dropoff notes. Jackson fills it through
 * the annotated constructor and writes each value back through its getter under the same JSON key,
 * so each constructor key matches a getter key. ValidatePrescheduledRecurringSeriesRideReq reuses
 * this constructor and then adds supported features.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeriesDetails;
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeriesRideDetails;

public class PrescheduledRecurringSeriesRideReq extends WhosAskingReq {

    /**
     * Filled from the prescheduled_recurring_series_ride_details key, which the constructor
     * receives under the parameter name schedule.
     */
    private PrescheduledRecurringSeriesRideDetails mPrescheduledRecurringSeriesRideDetails;
    private PrescheduledRecurringSeriesDetails mPrescheduledRecurringSeriesDetails;
    /**
     * Kept in JSON under end_date_timestamp, a different form from the getter name getEndTs.
     */
    private Long mEndTs;
    private final Long mSeriesExpirationTs;
    private final String mPickupNotes;
    private final String mDropoffNotes;

    @JsonCreator
    public PrescheduledRecurringSeriesRideReq(@JsonProperty("whos_asking") WhoAmI whosAsking,
                                              @JsonProperty("city_id") Long cityId,
                                              @JsonProperty("prescheduled_recurring_series_ride_details") PrescheduledRecurringSeriesRideDetails schedule,
                                              @JsonProperty("prescheduled_recurring_series_details") PrescheduledRecurringSeriesDetails seriesDetails,
                                              @JsonProperty("end_date_timestamp") Long endTs,
                                              @JsonProperty("series_expiration_ts") Long seriesExpirationTs,
                                              @JsonProperty("client_details") ClientDetails details,
                                              @JsonProperty("pickup_notes") String pickupNotes,
                                              @JsonProperty("dropoff_notes") String dropoffNotes) {
        // The shared values go to WhosAskingReq first, because Java requires the super call before
        // any field is assigned. No value is checked, so any field below may be null.
        super(whosAsking, cityId, details);

        this.mPrescheduledRecurringSeriesRideDetails = schedule;
        this.mPrescheduledRecurringSeriesDetails = seriesDetails;
        this.mEndTs = endTs;
        this.mSeriesExpirationTs = seriesExpirationTs;
        this.mPickupNotes = pickupNotes;
        this.mDropoffNotes = dropoffNotes;
    }

    @JsonProperty("dropoff_notes")
    public String getDropoffNotes() {
        return mDropoffNotes;
    }

    @JsonProperty("end_date_timestamp")
    public Long getEndTs() {
        return mEndTs;
    }

    @JsonProperty("pickup_notes")
    public String getPickupNotes() {
        return mPickupNotes;
    }

    @JsonProperty("prescheduled_recurring_series_details")
    public PrescheduledRecurringSeriesDetails getPrescheduledRecurringSeriesDetails() {
        return mPrescheduledRecurringSeriesDetails;
    }

    @JsonProperty("prescheduled_recurring_series_ride_details")
    public PrescheduledRecurringSeriesRideDetails getPrescheduledRecurringSeriesRideDetails() {
        return mPrescheduledRecurringSeriesRideDetails;
    }

    @JsonProperty("series_expiration_ts")
    public Long getSeriesExpirationTs() {
        return mSeriesExpirationTs;
    }
}
