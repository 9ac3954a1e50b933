/*
 * One ride of a prescheduled recurring series, combining its own id, the series id, its ride
 * details and its legs details, all fixed once Jackson calls the creator. Identity rests only on
 * the two ids: equals compares id and series id, and hashCode comes from the id alone, which keeps
 * hashing consistent with equals. Both methods call methods on the ids, so they expect non-null
 * ids; a ride built with a null id throws NullPointerException when hashed or compared.
 */
package via.rider.frontend.entity.ride.recurring;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PrescheduledRecurringSeriesRide implements Serializable {
    private final Long mId;
    private final PrescheduledRecurringSeriesRideDetails mPrescheduledRecurringSeriesRideDetails;
    private final Long mSeriesId;
    private final LegsDetails mLegsDetails;

    @JsonCreator
    public PrescheduledRecurringSeriesRide(@JsonProperty("id") Long id,
                                           @JsonProperty("prescheduled_recurring_series_ride_details") PrescheduledRecurringSeriesRideDetails prescheduledRecurringSeriesRideDetails,
                                           @JsonProperty("prescheduled_recurring_series_id") Long seriesId,
                                           @JsonProperty("legs_details") LegsDetails legsDetails) {
        this.mId = id;
        this.mPrescheduledRecurringSeriesRideDetails = prescheduledRecurringSeriesRideDetails;
        this.mSeriesId = seriesId;
        this.mLegsDetails = legsDetails;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PrescheduledRecurringSeriesRide)) {
            return false;
        }

        // Ride details and legs details are not compared, so two rides with the same id and series
        // id are equal even if their details differ.
        return ((PrescheduledRecurringSeriesRide) obj).getId().equals(getId())
                && ((PrescheduledRecurringSeriesRide) obj).getSeriesId().equals(getSeriesId());
    }

    @JsonProperty("id")
    public Long getId() {
        return mId;
    }

    @JsonProperty("legs_details")
    public LegsDetails getLegsDetails() {
        return this.mLegsDetails;
    }

    @JsonProperty("prescheduled_recurring_series_ride_details")
    public PrescheduledRecurringSeriesRideDetails getPrescheduledRecurringSeriesRideDetails() {
        return mPrescheduledRecurringSeriesRideDetails;
    }

    @JsonProperty("prescheduled_recurring_series_id")
    public Long getSeriesId() {
        return mSeriesId;
    }

    @Override
    public int hashCode() {
        // Keeps only the low 32 bits of the id: 42 hashes to 42, while 5000000000 hashes to
        // 705032704. Distinct ids can share a hash, and equals then tells them apart.
        return mId.intValue();
    }
}
