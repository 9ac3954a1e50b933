/*
 * Fetches the details of one support action: the constructor gathers identity, client details,
 * user id, the action id, a flow id and free-text details into a SupportActionIdReq, and getCall
 * posts it through ViaApi.getSupportActionDetails.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.support.SupportActionIdReq;
import via.rider.frontend.response.GetSupportActionDetailsResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class GetSupportActionDetailsRequest
    extends RiderBaseRequest<GetSupportActionDetailsResponse, SupportActionIdReq> {

  public GetSupportActionDetailsRequest(WhoAmI whoAmI,
                                        Long userId,
                                        ClientDetails clientDetails,
                                        String action_id,
                                        Long flow_id,
                                        String additionalDetails,
                                        ResponseListener<GetSupportActionDetailsResponse> listener,
                                        ErrorListener errorListener) {
    // The body takes client details before the user id, the reverse of the constructor's order;
    // action_id is a String while flow_id is a Long, so the two ids aren't interchangeable.
    super(new SupportActionIdReq(
            whoAmI,
            clientDetails,
            userId,
            action_id,
            flow_id,
            additionalDetails),
        listener,
        errorListener);
  }

  @NonNull
  @Override
  protected Call<GetSupportActionDetailsResponse> getCall() {
    return getViaApi().getSupportActionDetails(getRequestBody());
  }
}
