/*
 * Lists support actions for a scenario and ride: the constructor packs identity, client details,
 * user id, scenario and ride id into a GetSupportActionsListReq, and getCall posts it through
 * ViaApi.getSupportActionsList.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.support.GetSupportActionsListReq;
import via.rider.frontend.response.GetSupportActionsListResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class GetSupportActionsListRequest
    extends RiderBaseRequest<GetSupportActionsListResponse, GetSupportActionsListReq> {

  public GetSupportActionsListRequest(WhoAmI whoAmI,
                                      Long userId,
                                      ClientDetails client_details,
                                      String scenario,
                                      Long rideId,
                                      ResponseListener<GetSupportActionsListResponse> listener,
                                      ErrorListener errorListener) {
    // The body order is whoAmI, client_details, userId, scenario, rideId, which differs from the
    // constructor's, and because both ids are Long, swapping userId and rideId would still
    // compile.
    super(new GetSupportActionsListReq(whoAmI, client_details, userId, scenario, rideId),
        listener,
        errorListener);
  }

  @NonNull
  @Override
  protected Call<GetSupportActionsListResponse> getCall() {
    return getViaApi().getSupportActionsList(getRequestBody());
  }
}
