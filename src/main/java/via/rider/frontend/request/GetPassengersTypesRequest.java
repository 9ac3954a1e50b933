/*
 * Fetches passenger types: the constructor wraps identity, user id, client details and an optional
 * ride id in a RideIdReq2, which getCall sends through ViaApi.getPassengersTypes.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.RideIdReq2;
import via.rider.frontend.response.GetPassengersTypesResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class GetPassengersTypesRequest extends RiderBaseRequest<GetPassengersTypesResponse, RideIdReq2> {
    public GetPassengersTypesRequest(WhoAmI whoAmI, Long userId, ClientDetails client_details, @Nullable Long ride_id,
                                     ResponseListener<GetPassengersTypesResponse> listener, ErrorListener errorListener) {
        // ride_id may be null, as its annotation allows, and is passed on as-is, so the body
        // decides how an absent ride is sent.
        super(new RideIdReq2(whoAmI, userId, client_details, ride_id), listener, errorListener);
    }

    @NonNull
    @Override
    protected Call<GetPassengersTypesResponse> getCall() {
        return getViaApi().getPassengersTypes(getRequestBody());
    }
}
