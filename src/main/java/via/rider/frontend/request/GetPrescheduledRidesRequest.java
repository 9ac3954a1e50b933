/*
 * Builds the request for the rider's prescheduled rides: the constructor packs credentials, city
 * id and client details into a PrescheduledRidesReq body for RiderBaseRequest, and getCall turns
 * that body into the Retrofit call.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.PrescheduledRidesReq;
import via.rider.frontend.response.PrescheduledRidesResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

/**
 * Get the rider's prescheduled rides.
 */
public class GetPrescheduledRidesRequest extends RiderBaseRequest<PrescheduledRidesResponse, PrescheduledRidesReq> {

    public GetPrescheduledRidesRequest(WhoAmI whoAmI, Long cityId, ClientDetails clientDetails,
                                       ResponseListener<PrescheduledRidesResponse> listener,
                                       ErrorListener errorListener) {
        // The city id goes into the body unchanged, null included. The body is built once here.
        super(new PrescheduledRidesReq(whoAmI, cityId, clientDetails), listener, errorListener);
    }

    @NonNull
    @Override
    protected Call<PrescheduledRidesResponse> getCall() {
        // Builds the Retrofit call from the body that the constructor stored.
        return getViaApi().getPrescheduledRides(getRequestBody());
    }
}
