/*
 * Asks which prescheduled timeslot methods are available between an origin and a destination: the
 * constructor bundles identity, ride id, client details and both points into a
 * GetPrescheduledTimeslotsMethodsReq, and getCall sends it through
 * ViaApi.getPrescheduledTimeslotsMethods.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.location.ViaLatLng;
import via.rider.frontend.request.body.GetPrescheduledTimeslotsMethodsReq;
import via.rider.frontend.response.PrescheduledTimeslotsMethodsResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

/**
 * Get the available pre scheduled timeslot methods for an origin and destination
 */
public class GetPrescheduledTimeslotsMethodsRequest extends RiderBaseRequest<PrescheduledTimeslotsMethodsResponse, GetPrescheduledTimeslotsMethodsReq> {

    public GetPrescheduledTimeslotsMethodsRequest(WhoAmI who_am_i,
                                                  Long ride_id,
                                                  ClientDetails client_details,
                                                  ViaLatLng origin,
                                                  ViaLatLng destination,
                                                  ResponseListener<PrescheduledTimeslotsMethodsResponse> listener,
                                                  ErrorListener errorListener) {
        // Neither point is marked @Nullable here, unlike the destination in
        // GetPrescheduledTimeslotsRequest; both are passed on in origin-then-destination order
        // with no checks.
        super(new GetPrescheduledTimeslotsMethodsReq(who_am_i, ride_id, client_details, origin, destination), listener, errorListener);
    }

    @NonNull
    @Override
    protected Call<PrescheduledTimeslotsMethodsResponse> getCall() {
        // getViaApi resolves ViaApi from APIManager on every call, so the endpoint binding is
        // whatever the manager holds when getCall runs.
        return getViaApi().getPrescheduledTimeslotsMethods(getRequestBody());
    }
}
