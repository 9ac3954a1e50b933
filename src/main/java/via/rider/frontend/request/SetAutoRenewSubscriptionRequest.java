/*
 * Sets whether a rider's subscription renews automatically. The constructor builds a
 * SetAutoRenewSubscriptionReq and passes it with both listeners to RiderBaseRequest; getCall sends
 * it to the setAutoRenewSubscription endpoint.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.SetAutoRenewSubscriptionReq;
import via.rider.frontend.response.SetAutoRenewResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class SetAutoRenewSubscriptionRequest extends RiderBaseRequest<SetAutoRenewResponse, SetAutoRenewSubscriptionReq> {
    public SetAutoRenewSubscriptionRequest(WhoAmI whoAmI, Boolean shouldRenew, Long riderId, ClientDetails clientDetails,
                                           ResponseListener<SetAutoRenewResponse> responseListener, ErrorListener errorListener) {
        // The body takes identity, client details, shouldRenew and then riderId. This differs from
        // the constructor's order of shouldRenew, riderId, client details.
        super(new SetAutoRenewSubscriptionReq(whoAmI, clientDetails, shouldRenew, riderId),
                responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<SetAutoRenewResponse> getCall() {
        return getViaApi().setAutoRenewSubscription(getRequestBody());
    }
}
