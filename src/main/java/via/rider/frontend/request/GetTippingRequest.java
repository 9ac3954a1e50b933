/*
 * Requests tipping data for a rider by amount and percentage. The constructor builds a TippingReq
 * from identity, rider id, tip amount, client details and tip percentage and passes it to
 * RiderBaseRequest; getCall sends it to the getTipping endpoint.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.TippingReq;
import via.rider.frontend.response.TippingResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class GetTippingRequest extends RiderBaseRequest<TippingResponse, TippingReq> {
    public GetTippingRequest(WhoAmI whoAmI, Long riderId, ClientDetails clientDetails, Integer tipAmount,
                             Integer tipPercentage,
                             ResponseListener<TippingResponse> responseListener, ErrorListener errorListener) {
        // The last TippingReq argument, the nonce details, is null here, while
        // PostRideTippingRequest fills that slot.
        super(new TippingReq(whoAmI, riderId, tipAmount, clientDetails, tipPercentage, null), responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<TippingResponse> getCall() {
        return getViaApi().getTipping(getRequestBody());
    }
}
