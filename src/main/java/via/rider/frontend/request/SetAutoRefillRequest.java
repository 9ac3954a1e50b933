/*
 * Sets a rider's auto-refill setting. The constructor builds a SetAutoRefillReq from identity,
 * rider id, the isDefault flag, client details and payment nonce details for RiderBaseRequest, and
 * getCall sends it to the setAutoRefill endpoint.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.payment.NonceDetails;
import via.rider.frontend.request.body.SetAutoRefillReq;
import via.rider.frontend.response.SetAutoRefillResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class SetAutoRefillRequest extends RiderBaseRequest<SetAutoRefillResponse, SetAutoRefillReq> {
    public SetAutoRefillRequest(WhoAmI whoAmI, Long riderId, Boolean isDefault, ClientDetails clientDetails,
                                NonceDetails nonceDetails,
                                ResponseListener<SetAutoRefillResponse> responseListener, ErrorListener errorListener) {
        // isDefault is a boxed Boolean and is passed on as given, null included.
        super(new SetAutoRefillReq(whoAmI, riderId, isDefault, clientDetails, nonceDetails),
                responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<SetAutoRefillResponse> getCall() {
        return getViaApi().setAutoRefill(getRequestBody());
    }
}
