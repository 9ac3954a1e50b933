/*
 * Sends a rider's new credit card to the server. The constructor packs the caller identity, rider
 * id, client details, payment method and version into one AddCreditCardReq and hands it, with both
 * listeners, to RiderBaseRequest; getCall then wraps that body in a Retrofit Call.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.payment.PaymentMethodForInit;
import via.rider.frontend.request.body.AddCreditCardReq;
import via.rider.frontend.response.AddEditCreditCardResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class AddCreditCardRequest extends RiderBaseRequest<AddEditCreditCardResponse, AddCreditCardReq> {
    public AddCreditCardRequest(WhoAmI whoAmI, Long riderId, ClientDetails clientDetails,
                                PaymentMethodForInit paymentMethodForInit, Long version,
                                ResponseListener<AddEditCreditCardResponse> responseListener, ErrorListener errorListener) {
        super(new AddCreditCardReq((whoAmI), riderId, clientDetails, paymentMethodForInit, version),
                responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<AddEditCreditCardResponse> getCall() {
        // Each call to the Retrofit interface method yields a new, unexecuted Call for the
        // addCreditCard endpoint.
        return getViaApi().addCreditCard(getRequestBody());
    }
}
