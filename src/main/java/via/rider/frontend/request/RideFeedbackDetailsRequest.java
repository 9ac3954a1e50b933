/*
 * Fetches feedback details for one ride. The constructor builds a RideFeedbackDetailsReq from
 * identity, rider id, email, client details and ride id, in the same order as its own parameters,
 * and hands it to RiderBaseRequest; getCall sends it to the getRideFeedbackDetails endpoint.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.RideFeedbackDetailsReq;
import via.rider.frontend.response.RideFeedbackDetailsResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class RideFeedbackDetailsRequest extends RiderBaseRequest<RideFeedbackDetailsResponse,
        RideFeedbackDetailsReq> {

    public RideFeedbackDetailsRequest(WhoAmI whoAmI, Long riderId, String email,
                                      ClientDetails clientDetails, Long rideId,
                                      ResponseListener<RideFeedbackDetailsResponse> responseListener,
                                      ErrorListener errorListener) {
        // The email string is forwarded as given, and no check or trimming happens here.
        super(new RideFeedbackDetailsReq(whoAmI, riderId, email, clientDetails, rideId),
                responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<RideFeedbackDetailsResponse> getCall() {
        return getViaApi().getRideFeedbackDetails(getRequestBody());
    }
}
