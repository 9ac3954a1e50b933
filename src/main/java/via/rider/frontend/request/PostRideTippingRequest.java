/*
 * Sends a tip for a ride. The constructor builds a TippingReq from identity, ride id, tip amount,
 * client details, tip percentage and payment nonce details and gives it to RiderBaseRequest;
 * getCall sends it to the getPostRideTipping endpoint.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.payment.NonceDetails;
import via.rider.frontend.request.body.TippingReq;
import via.rider.frontend.response.TippingResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class PostRideTippingRequest extends RiderBaseRequest<TippingResponse, TippingReq> {
    public PostRideTippingRequest(WhoAmI whoAmI, Long rideId, ClientDetails clientDetails, Integer tipAmount,
                                  Integer tipPercentage, NonceDetails nonceDetails,
                                  ResponseListener<TippingResponse> responseListener, ErrorListener errorListener) {
        // The body type is the same as GetTippingRequest's, but here the second argument is the
        // ride id and the nonce slot is filled from the caller.
        super(new TippingReq(whoAmI, rideId, tipAmount, clientDetails, tipPercentage, nonceDetails), responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<TippingResponse> getCall() {
        return getViaApi().getPostRideTipping(getRequestBody());
    }
}
