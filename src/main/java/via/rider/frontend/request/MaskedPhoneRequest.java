/*
 * Fetches a masked phone number: identity, rider id and client details go into a WhosAskingReq,
 * which getCall posts through ViaApi.getMaskedPhone.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.WhosAskingReq;
import via.rider.frontend.response.MaskedPhoneResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class MaskedPhoneRequest extends RiderBaseRequest<MaskedPhoneResponse, WhosAskingReq> {

    public MaskedPhoneRequest(WhoAmI whoAmI, Long rider_id, ClientDetails client_details,
                              ResponseListener<MaskedPhoneResponse> listener, ErrorListener errorListener) {
        // rider_id fills the same body slot that GetPopupRequest fills with its userId, since both
        // build WhosAskingReq with the same three-argument form.
        super(new WhosAskingReq(whoAmI, rider_id, client_details), listener, errorListener);
    }

    @NonNull
    @Override
    protected Call<MaskedPhoneResponse> getCall() {
        return getViaApi().getMaskedPhone(getRequestBody());
    }
}
