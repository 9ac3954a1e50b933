/*
 * Request body that edits a prescheduled ride in a recurring series, where edit_all chooses
 * whether the change covers the whole series. It replaces the globally selected sub-services from
 * BaseReq with a list supplied by the caller.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeriesRide;

public class EditPrescheduledRecurringRideReq extends WhosAskingReq {

    private PrescheduledRecurringSeriesRide mPrescheduledRecurringSeriesRide;
    /**
     * Boxed, so a null edit_all is written as a JSON null rather than false.
     */
    private Boolean mEditAll;
    private List<String> mRideSubServices;

    @JsonCreator
    public EditPrescheduledRecurringRideReq(@JsonProperty("whos_asking") WhoAmI iInfo, @JsonProperty("city_id") Long cityId, @JsonProperty("prescheduled_recurring_series_ride") PrescheduledRecurringSeriesRide prescheduledRecurringSeriesRide, @JsonProperty("edit_all") Boolean editAll, List<String> rideSubServices, @JsonProperty("client_details") ClientDetails clientDetails) {
        super(iInfo, cityId, clientDetails);
        mPrescheduledRecurringSeriesRide = prescheduledRecurringSeriesRide;
        mEditAll = editAll;
        mRideSubServices = rideSubServices;
    }

    @JsonProperty("edit_all")
    public Boolean getEditAll() {
        return mEditAll;
    }

    @JsonProperty("prescheduled_recurring_series_ride")
    public PrescheduledRecurringSeriesRide getPrescheduledRecurringSeriesRide() {
        return mPrescheduledRecurringSeriesRide;
    }

    /**
     * Overrides BaseReq so that sub_services comes from the constructor argument instead of the
     * app-wide selection. Jackson picks up the sub_services key from the overridden method's
     * annotation, and a null list is written as null.
     */
    @Override
    public List<String> getSubServices() {
        return mRideSubServices;
    }
}
