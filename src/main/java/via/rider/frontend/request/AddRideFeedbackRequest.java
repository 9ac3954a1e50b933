/*
 * Submits a rider's feedback on a ride. The constructor wraps identity, rider id, the
 * RiderFeedback and client details in an AddRideFeedbackReq and hands it with both listeners to
 * RiderBaseRequest; getCall turns the body into a Retrofit Call on the addRideFeedback endpoint.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.ride.RiderFeedback;
import via.rider.frontend.request.body.AddRideFeedbackReq;
import via.rider.frontend.response.AddRideFeedbackResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class AddRideFeedbackRequest extends RiderBaseRequest<AddRideFeedbackResponse, AddRideFeedbackReq> {
    public AddRideFeedbackRequest(WhoAmI whoAmI, Long riderId, RiderFeedback riderFeedback,
                                  ClientDetails clientDetails,
                                  ResponseListener<AddRideFeedbackResponse> responseListener,
                                  ErrorListener errorListener) {
        // The arguments go to AddRideFeedbackReq in the same order as this constructor's own
        // parameters.
        super(new AddRideFeedbackReq(whoAmI, riderId, riderFeedback, clientDetails),
                responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<AddRideFeedbackResponse> getCall() {
        return getViaApi().addRideFeedback(getRequestBody());
    }
}
