/*
 * Builds the driver-call request: the constructor packs the rider's credentials, id and client
 * details into a WhosAskingReq body and hands it to RiderBaseRequest with the listeners, and
 * getCall turns that body into the Retrofit call.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.WhosAskingReq;
import via.rider.frontend.response.DriverCallResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

/**
 * Asks the backend to connect the driver of the rider's current ride by phone.
 */
public class DriverCallRequest extends RiderBaseRequest<DriverCallResponse, WhosAskingReq> {

    public DriverCallRequest(WhoAmI whoAmI, Long rider_id, ClientDetails client_details,
                             ResponseListener<DriverCallResponse> listener, ErrorListener errorListener) {
        // The body is built once here and read back in getCall through getRequestBody. Nothing
        // else in this class keeps the arguments.
        super(new WhosAskingReq(whoAmI, rider_id, client_details), listener, errorListener);
    }

    @NonNull
    @Override
    protected Call<DriverCallResponse> getCall() {
        // Builds a new Retrofit call from the stored body. Listeners are not involved here.
        return getViaApi().driverCall(getRequestBody());
    }
}
