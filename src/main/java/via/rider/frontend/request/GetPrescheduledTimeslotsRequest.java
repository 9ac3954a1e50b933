/*
 * Fetches available prescheduled timeslots near an origin, with an optional destination or virtual
 * stop. One constructor leaves the method filter unset, and the other sends a list holding at most
 * one method. Both feed a GetPrescheduledTimeslotsReq to ViaApi.getPrescheduledTimeslots.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.location.ViaLatLng;
import via.rider.frontend.request.body.GetPrescheduledTimeslotsReq;
import via.rider.frontend.response.PrescheduledTimeslotsResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

/**
 * Get available pre scheduled timeslots
 */
public class GetPrescheduledTimeslotsRequest extends RiderBaseRequest<PrescheduledTimeslotsResponse, GetPrescheduledTimeslotsReq> {

    public GetPrescheduledTimeslotsRequest(WhoAmI who_am_i,
                                           Long ride_id,
                                           ClientDetails client_details,
                                           ViaLatLng origin,
                                           @Nullable ViaLatLng destination,
                                           @Nullable String virtual_stop_id,
                                           ResponseListener<PrescheduledTimeslotsResponse> listener,
                                           ErrorListener errorListener) {
        // This form uses the six-argument body constructor and supplies no method list;
        // destination and virtual_stop_id may each be null.
        super(new GetPrescheduledTimeslotsReq(who_am_i, ride_id, client_details, origin, destination, virtual_stop_id), listener, errorListener);
    }

    @NonNull
    @Override
    protected Call<PrescheduledTimeslotsResponse> getCall() {
        // Both constructors share this endpoint; only the body contents differ.
        return getViaApi().getPrescheduledTimeslots(getRequestBody());
    }

    /**
     * Get available pre scheduled timeslots by a requested method
     * Sends a single method
     */
    public GetPrescheduledTimeslotsRequest(WhoAmI who_am_i,
                                           Long ride_id,
                                           ClientDetails client_details,
                                           ViaLatLng origin,
                                           @Nullable ViaLatLng destination,
                                           @Nullable String virtual_stop_id,
                                           @Nullable String method,
                                           ResponseListener<PrescheduledTimeslotsResponse> listener,
                                           ErrorListener errorListener) {
        // A non-null method becomes a one-element list, so "x" is sent as ["x"], while null
        // becomes an empty list rather than null; List.of rejects null elements, which is why the
        // null check must come first.
        super(new GetPrescheduledTimeslotsReq(who_am_i, ride_id, client_details, origin, destination, virtual_stop_id, method != null ?  java.util.List.of(method) : Collections.emptyList()), listener, errorListener);
    }
}
