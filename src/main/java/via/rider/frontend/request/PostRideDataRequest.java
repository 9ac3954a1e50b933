/*
 * Fetches post-ride data for one ride. The constructor packs identity, ride id, rider id and
 * client details into a FeedbackParamsReq and hands it to RiderBaseRequest, and getCall sends that
 * body to the getPostRideData endpoint.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.FeedbackParamsReq;
import via.rider.frontend.response.PostRideDataResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class PostRideDataRequest extends RiderBaseRequest<PostRideDataResponse, FeedbackParamsReq> {
    public PostRideDataRequest(WhoAmI whoAmI, Long riderId, ClientDetails clientDetails, Long rideId,
                               ResponseListener<PostRideDataResponse> responseListener, ErrorListener errorListener) {
        // FeedbackParamsReq takes rideId before riderId, unlike this constructor's parameter
        // order.
        super(new FeedbackParamsReq(whoAmI, rideId, riderId, clientDetails), responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<PostRideDataResponse> getCall() {
        return getViaApi().getPostRideData(getRequestBody());
    }
}
