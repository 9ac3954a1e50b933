/*
 * Builds a WhosAskingReq from identity, user id and client details, and posts it through
 * ViaApi.getPopup, reporting the result to the given listeners.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.WhosAskingReq;
import via.rider.frontend.response.GetPopupResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

/**
 * Fetches the popup content.
 */
public class GetPopupRequest extends RiderBaseRequest<GetPopupResponse, WhosAskingReq> {

    public GetPopupRequest(WhoAmI whoAmI,
                           Long userId,
                           ClientDetails client_details,
                           ResponseListener<GetPopupResponse> listener,
                           ErrorListener errorListener) {
        super(new WhosAskingReq(whoAmI, userId, client_details), listener, errorListener);
    }

    @NonNull
    @Override
    protected Call<GetPopupResponse> getCall() {
        // The same WhosAskingReq body type also serves MaskedPhoneRequest; only the ViaApi
        // endpoint chosen here differs.
        return getViaApi().getPopup(getRequestBody());
    }
}
