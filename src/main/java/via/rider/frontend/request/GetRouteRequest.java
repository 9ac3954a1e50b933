/*
 * Fetches a route by id: the constructor wraps identity, user id, route id and client details in a
 * GetRouteReq and installs its own retry policy, and getCall sends the body through
 * ViaApi.getRoute.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.GetRouteReq;
import via.rider.frontend.response.GetRouteResponse;
import via.rider.infra.frontend.RetryPolicy;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class GetRouteRequest extends RiderBaseRequest<GetRouteResponse, GetRouteReq> {

    public GetRouteRequest(WhoAmI whoAmI,
                           Long userId,
                           String routeId,
                           ClientDetails client_details,
                           ResponseListener<GetRouteResponse> listener,
                           ErrorListener errorListener) {
        super(new GetRouteReq(whoAmI, userId, routeId, client_details),
                listener,
                errorListener);
        // The policy is set after super(...) because Java requires that call first; it starts with
        // a delay of 3, a multiplier of 2 and at most 3 retries, with units and growth defined by
        // RetryPolicy.
        setRetryPolicy(RetryPolicy.newBuilder()
                .withInitialDelay(3)
                .withRetryMultiplier(2)
                .withMaxRetries(3)
                .build());
    }

    @NonNull
    @Override
    protected Call<GetRouteResponse> getCall() {
        return getViaApi().getRoute(getRequestBody());
    }
}
