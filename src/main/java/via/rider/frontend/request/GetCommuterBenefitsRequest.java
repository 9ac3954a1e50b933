/*
 * Fetches the rider's commuter benefits. It needs no request-specific input, so the body is the
 * generic WhosAskingReq holding only the identity, rider id and client details.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.WhosAskingReq;
import via.rider.frontend.response.GetCommuterBenefitsResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

/**
 * Request to get commuter benefits
 *
 */
public class GetCommuterBenefitsRequest extends RiderBaseRequest<GetCommuterBenefitsResponse, WhosAskingReq> {

    public GetCommuterBenefitsRequest(
            WhoAmI whoAmI,
            Long riderId,
            ClientDetails clientDetails,
            ResponseListener<GetCommuterBenefitsResponse> listener,
            ErrorListener error) {
        // Because WhosAskingReq has only identity fields, any filtering or selection of benefits
        // is left to the server. Adding a parameter would need a different body type.
        super(
                new WhosAskingReq(
                        whoAmI,
                        riderId,
                        clientDetails),
                listener,
                error);
    }

    @NonNull
    @Override
    protected Call<GetCommuterBenefitsResponse> getCall() {
        return getViaApi().getCommuterBenefits(getRequestBody());
    }
}
