/*
 * Withdraws a ride proposal on the server. The constructor builds a CancelRideProposalReq from
 * identity, proposal id, version and client details and passes it with both listeners to
 * RiderBaseRequest; getCall wraps that body in a Retrofit Call on the cancelRideProposal endpoint.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.CancelRideProposalReq;
import via.rider.frontend.response.CancelRideProposalResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class CancelRideProposalRequest extends
        RiderBaseRequest<CancelRideProposalResponse, CancelRideProposalReq> {
    public CancelRideProposalRequest(WhoAmI whoAmI, Long rideProposalId, Long version,
                                     ClientDetails clientDetails, ResponseListener<CancelRideProposalResponse> responseListener,
                                     ErrorListener errorListener) {
        // Unlike most requests here, this body carries no rider id. Besides identity and client
        // details, it holds only the proposal id and the version.
        super(new CancelRideProposalReq(whoAmI, rideProposalId, version, clientDetails),
                responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<CancelRideProposalResponse> getCall() {
        return getViaApi().cancelRideProposal(getRequestBody());
    }
}
