/*
 * Fetches travel reasons. Unlike most requests here, the caller builds the PlainWhosAskingReq
 * body, and this class passes it unchanged with both listeners to RiderBaseRequest; getCall sends
 * it as a Retrofit Call to the getTravelReasons endpoint.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.request.body.PlainWhosAskingReq;
import via.rider.frontend.response.TravelReasonResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class GetTravelReasonsRequest extends RiderBaseRequest<TravelReasonResponse, PlainWhosAskingReq> {
    public GetTravelReasonsRequest(PlainWhosAskingReq whosAskingReq,
                                   ResponseListener<TravelReasonResponse> responseListener, ErrorListener errorListener) {
        super(whosAskingReq, responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<TravelReasonResponse> getCall() {
        return getViaApi().getTravelReasons(getRequestBody());
    }
}
