/*
 * Fetches a ride's price breakdown: identity, user id, client details and the ride id go into a
 * PriceBreakdownReq, and getCall sends it through ViaApi.getPriceBreakdown.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.PriceBreakdownReq;
import via.rider.frontend.response.PriceBreakdownResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

/**
 * Get the price breakdown of a ride
 */
public class PriceBreakdownRequest extends RiderBaseRequest<PriceBreakdownResponse, PriceBreakdownReq> {

    public PriceBreakdownRequest(WhoAmI whoAmI,
                                 Long userId,
                                 ClientDetails client_details,
                                 Long rideId,
                                 ResponseListener<PriceBreakdownResponse> listener,
                                 ErrorListener errorListener) {
        // Both ids are Long and travel in the same order as the parameters, so a caller that swaps
        // userId and rideId would still compile, and the swap would go unnoticed until the server
        // replied.
        super(new PriceBreakdownReq(whoAmI, userId, client_details, rideId), listener, errorListener);
    }

    @NonNull
    @Override
    protected Call<PriceBreakdownResponse> getCall() {
        return getViaApi().getPriceBreakdown(getRequestBody());
    }
}
