/*
 * Fetches a public transport timetable for the given PoiTimetableReq. The caller builds that body,
 * this class passes it unchanged with both listeners to RiderBaseRequest, and getCall sends it as
 * a Retrofit Call to the getPublicTransportTimetable endpoint.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.request.body.PoiTimetableReq;
import via.rider.frontend.response.PublicTransportTimetableResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class PublicTransportTimetableRequest extends RiderBaseRequest<PublicTransportTimetableResponse, PoiTimetableReq> {
    public PublicTransportTimetableRequest(PoiTimetableReq poiTimetableReq, ResponseListener<PublicTransportTimetableResponse> responseListener, ErrorListener errorListener) {
        super(poiTimetableReq, responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<PublicTransportTimetableResponse> getCall() {
        return getViaApi().getPublicTransportTimetable(getRequestBody());
    }
}
