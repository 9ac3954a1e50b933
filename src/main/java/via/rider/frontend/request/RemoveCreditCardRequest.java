/*
 * Removes one of a rider's credit cards on the server. The constructor builds a
 * DefaultCreditCardReq from identity, card reference id, rider id and client details and hands it
 * to RiderBaseRequest; getCall sends it to the removeCreditCard endpoint.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.DefaultCreditCardReq;
import via.rider.frontend.response.DefaultCreditCardResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class RemoveCreditCardRequest extends
        RiderBaseRequest<DefaultCreditCardResponse, DefaultCreditCardReq> {

    /**
     * creditCardReferenceId is a primitive long, so it can never be null, while riderId stays a
     * boxed Long that may be.
     */
    public RemoveCreditCardRequest(WhoAmI whoAmI, long creditCardReferenceId, Long riderId,
                                   ClientDetails clientDetails, ResponseListener<DefaultCreditCardResponse> responseListener,
                                   ErrorListener errorListener) {
        super(new DefaultCreditCardReq(whoAmI, creditCardReferenceId, riderId, clientDetails),
                responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<DefaultCreditCardResponse> getCall() {
        return getViaApi().removeCreditCard(getRequestBody());
    }
}
