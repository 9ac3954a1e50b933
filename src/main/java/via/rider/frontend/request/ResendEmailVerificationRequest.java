/*
 * Asks the server to send the rider's email verification again. The body is a plain WhosAskingReq
 * of identity, rider id and client details, built in the constructor and given with both listeners
 * to RiderBaseRequest; getCall sends it to the resendEmailVerification endpoint.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.WhosAskingReq;
import via.rider.frontend.response.ResendEmailVerificationResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class ResendEmailVerificationRequest extends RiderBaseRequest<ResendEmailVerificationResponse, WhosAskingReq> {
    public ResendEmailVerificationRequest(WhoAmI whoAmI, Long riderId, ClientDetails clientDetails, ResponseListener<ResendEmailVerificationResponse> responseListener,
                                          ErrorListener errorListener) {
        // WhosAskingReq holds only these three values, so the endpoint used in getCall is what
        // sets this request apart.
        super(new WhosAskingReq(whoAmI, riderId, clientDetails), responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<ResendEmailVerificationResponse> getCall() {
        return getViaApi().resendEmailVerification(getRequestBody());
    }
}
