/*
 * Buys a product: the constructor combines identity, user id, product id, a flag for activating
 * the plan, client details and payment nonce details into a MakePurchaseReq, and getCall sends it
 * through ViaApi.makePurchase.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.payment.NonceDetails;
import via.rider.frontend.request.body.MakePurchaseReq;
import via.rider.frontend.response.MakePurchaseResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

/**
 * Make a purchase
 */
public class MakePurchaseRequest extends RiderBaseRequest<MakePurchaseResponse, MakePurchaseReq> {

    public MakePurchaseRequest(WhoAmI who_am_i,
                               Long userId,
                               Integer product_id,
                               Boolean activate_plan,
                               ClientDetails client_details,
                               NonceDetails nonce_details,
                               ResponseListener<MakePurchaseResponse> listener,
                               ErrorListener errorListener) {
        // Arguments go to the body in the constructor's order; activate_plan is a boxed Boolean,
        // so a null is handed on as null rather than as false.
        super(new MakePurchaseReq(who_am_i, userId, product_id,activate_plan, client_details, nonce_details), listener, errorListener);
    }

    @NonNull
    @Override
    protected Call<MakePurchaseResponse> getCall() {
        return getViaApi().makePurchase(getRequestBody());
    }
}
