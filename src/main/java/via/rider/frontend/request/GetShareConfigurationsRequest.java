/*
 * Fetches share configurations: identity, user id and client details go into a
 * GetShareConfigurationsReq, which getCall posts through ViaApi.getShareConfigurations, with
 * results sent to the given listeners.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.GetShareConfigurationsReq;
import via.rider.frontend.response.GetShareConfigurationsResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class GetShareConfigurationsRequest extends RiderBaseRequest<GetShareConfigurationsResponse, GetShareConfigurationsReq> {

    public GetShareConfigurationsRequest(WhoAmI whoAmI,
                                         Long userId,
                                         ClientDetails client_details,
                                         ResponseListener<GetShareConfigurationsResponse> listener,
                                         ErrorListener errorListener) {
        // Arguments reach the body unchecked, and unlike GetRouteRequest, no retry policy is set
        // here, so null inputs are passed straight through.
        super(new GetShareConfigurationsReq(whoAmI, userId, client_details),
              listener,
              errorListener);
    }

    @NonNull
    @Override
    protected Call<GetShareConfigurationsResponse> getCall() {
        return getViaApi().getShareConfigurations(getRequestBody());
    }
}
