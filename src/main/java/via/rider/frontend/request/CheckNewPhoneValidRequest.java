/*
 * Checks with the server whether a new phone number is valid for a rider's profile. The
 * constructor packs identity, client details, rider id, profile UUID and phone details into a
 * NewPhoneValidReq for RiderBaseRequest, and getCall sends it to the checkNewPhoneValid endpoint.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.person.PhoneDetails;
import via.rider.frontend.request.body.NewPhoneValidReq;
import via.rider.frontend.response.NewPhoneValidResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class CheckNewPhoneValidRequest extends RiderBaseRequest<NewPhoneValidResponse, NewPhoneValidReq> {
    public CheckNewPhoneValidRequest(WhoAmI whoAmI, Long riderId, ClientDetails clientDetails, String profileUUID,
                                     PhoneDetails phoneDetails,
                                     ResponseListener<NewPhoneValidResponse> responseListener,
                                     ErrorListener errorListener) {
        // NewPhoneValidReq takes clientDetails before riderId, the reverse of this constructor's
        // order.
        super(new NewPhoneValidReq(whoAmI, clientDetails, riderId, profileUUID, phoneDetails), responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<NewPhoneValidResponse> getCall() {
        return getViaApi().checkNewPhoneValid(getRequestBody());
    }
}
