/*
 * Asks for the rides of a recurring prescheduled series: the constructor packs identity, a ride id
 * and client details into a GetPrescheduledRecurringSeriesRidesReq, and getCall sends it through
 * ViaApi.getRecurringPreScheduledRide.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.GetPrescheduledRecurringSeriesRidesReq;
import via.rider.frontend.response.PrescheduledRecurringSeriesRidesResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

/**
 * Get the rides of a pre scheduled recurring series
 */
public class GetPrescheduledRecurringSeriesRidesRequest extends RiderBaseRequest<PrescheduledRecurringSeriesRidesResponse, GetPrescheduledRecurringSeriesRidesReq> {

    public GetPrescheduledRecurringSeriesRidesRequest(WhoAmI who_am_i,
                                                      Long ride_id,
                                                      ClientDetails client_details,
                                                      ResponseListener<PrescheduledRecurringSeriesRidesResponse> listener,
                                                      ErrorListener errorListener) {
        // No user id is passed here; the body receives who_am_i, ride_id and client_details in
        // that order.
        super(new GetPrescheduledRecurringSeriesRidesReq(who_am_i, ride_id, client_details), listener, errorListener);
    }

    @NonNull
    @Override
    protected Call<PrescheduledRecurringSeriesRidesResponse> getCall() {
        // The endpoint name differs from the class name, so search for
        // getRecurringPreScheduledRide when tracing this call.
        return getViaApi().getRecurringPreScheduledRide(getRequestBody());
    }
}
