/*
 * Wraps the execute-support-action call. The constructor gathers the rider identity, the action id
 * and the optional trip and case references into a SupportActionWithActionIdReq. getCall posts
 * that body through the main API.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.support.SupportActionWithActionIdReq;
import via.rider.frontend.response.ExecuteSupportActionResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class ExecuteSupportActionRequest extends RiderBaseRequest<ExecuteSupportActionResponse, SupportActionWithActionIdReq> {

  public ExecuteSupportActionRequest(
      WhoAmI whoAmI,
      Long riderId,
      ClientDetails clientDetails,
      String actionId,
      Long tripId,
      String caseId,
      ResponseListener<ExecuteSupportActionResponse> listener,
      ErrorListener error) {
    // The body constructor takes clientDetails before riderId, the reverse of this constructor's
    // parameters, so the reordering happens here. Keep it in mind when adding fields: actionId and
    // caseId are both Strings and would not be caught if swapped.
    super(
        new SupportActionWithActionIdReq(
            whoAmI,
            clientDetails,
            riderId,
            actionId,
            tripId,
            caseId),
        listener,
        error);
  }

  @NonNull
  @Override
  protected Call<ExecuteSupportActionResponse> getCall() {
    return getViaApi().executeSupportAction(getRequestBody());
  }
}
