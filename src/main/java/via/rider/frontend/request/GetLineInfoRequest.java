/*
 * Fetches line information: the caller-built StopsInLineReq goes unchanged to the base request,
 * and getCall sends it through ViaApi.getLineInfo.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.request.body.StopsInLineReq;
import via.rider.frontend.response.GetLineInfoResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class GetLineInfoRequest extends RiderBaseRequest<GetLineInfoResponse,StopsInLineReq> {
    public GetLineInfoRequest(StopsInLineReq reqBody, ResponseListener<GetLineInfoResponse> listener,
            ErrorListener errorListener) {
        super(reqBody, listener, errorListener);
    }

    @NonNull
    @Override
    protected Call<GetLineInfoResponse> getCall() {
        // getViaApi looks up the ViaApi instance in the APIManager singleton each time it is
        // called.
        return getViaApi().getLineInfo(getRequestBody());
    }

}
