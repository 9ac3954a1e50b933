/*
 * Cancels rides of a prescheduled recurring series. The constructor builds a
 * CancelPrescheduledRecurringSeriesRideReq from identity, rider id, version, the cancel-all flag,
 * client details and reason, and gives it to RiderBaseRequest; getCall sends it to the
 * cancelRecurringPreScheduledRide endpoint.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.CancelPrescheduledRecurringSeriesRideReq;
import via.rider.frontend.response.CancelPrescheduledRecurringSeriesRideResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class CancelRecurringPrescheduledRideRequest extends
        RiderBaseRequest<CancelPrescheduledRecurringSeriesRideResponse, CancelPrescheduledRecurringSeriesRideReq> {
    public CancelRecurringPrescheduledRideRequest(WhoAmI whoAmI, Long riderId, Long version,
            Boolean cancelAllSeriesRides, ClientDetails clientDetails, String cancellationReason,
            @Nullable ResponseListener<CancelPrescheduledRecurringSeriesRideResponse> responseListener,
            @Nullable ErrorListener errorListener) {
        super(new CancelPrescheduledRecurringSeriesRideReq(whoAmI, riderId, version, cancelAllSeriesRides,
                        clientDetails, cancellationReason),
                responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<CancelPrescheduledRecurringSeriesRideResponse> getCall() {
        return getViaApi().cancelRecurringPreScheduledRide(getRequestBody());
    }
}
