/*
 * Requests extended subscription details by passing a prebuilt CpoSubscriptionReq unchanged to the
 * base request and, in getCall, to ViaApi.getExtendedSubscriptionDetails.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.response.GetExtendedSubscriptionDetailsResponse;
import via.rider.frontend.request.body.CpoSubscriptionReq;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class GetExtendedSubscriptionDetailsRequest extends RiderBaseRequest<GetExtendedSubscriptionDetailsResponse, CpoSubscriptionReq> {
    public GetExtendedSubscriptionDetailsRequest( CpoSubscriptionReq req,
                                                  ResponseListener <GetExtendedSubscriptionDetailsResponse> listener,
                                                  ErrorListener errorListener) {
        // The caller builds the body here, so any identity or client details sent are whatever req
        // already holds.
        super(req, listener, errorListener);
    }

    @NonNull
    @Override
    protected Call<GetExtendedSubscriptionDetailsResponse> getCall() {
        return getViaApi().getExtendedSubscriptionDetails(getRequestBody());
    }
}
