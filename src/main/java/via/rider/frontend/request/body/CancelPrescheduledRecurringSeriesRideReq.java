/*
 * Request body that cancels a prescheduled ride in a recurring series. It names the ride, says
 * through cancel_all whether to cancel the whole series, and can carry a free-text reason.
 */
package via.rider.frontend.request.body;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

public class CancelPrescheduledRecurringSeriesRideReq extends WhosAskingReq {

    private Long mPrescheduledRideId;
    /**
     * Boxed, so a null is written as a JSON null, since only the reason has a NON_NULL rule.
     */
    private Boolean mCancelAll;
    /**
     * This NON_NULL carries over to the cancellation_reason key that the getter writes, so a null
     * reason is left out of the JSON.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String cancellationReasonText;

    @JsonCreator
    public CancelPrescheduledRecurringSeriesRideReq(@JsonProperty("whos_asking") WhoAmI iInfo, @JsonProperty("city_id") Long cityId, @JsonProperty("prescheduled_ride_id") Long prescheduledRideId, @JsonProperty("cancel_all") Boolean cancelAll, @JsonProperty("client_details") ClientDetails clientDetails, @JsonProperty("cancellation_reason") String cancellationReasonText) {
        super(iInfo, cityId, clientDetails);
        mPrescheduledRideId = prescheduledRideId;
        mCancelAll = cancelAll;
        this.cancellationReasonText = cancellationReasonText;
    }

    @JsonProperty("cancel_all")
    public Boolean getCancelAll() {
        return mCancelAll;
    }

    @JsonProperty("cancellation_reason")
    @Nullable
    public String getCancellationReasonText() {
        return cancellationReasonText;
    }

    @JsonProperty("prescheduled_ride_id")
    public Long getPrescheduledRideId() {
        return mPrescheduledRideId;
    }
}
