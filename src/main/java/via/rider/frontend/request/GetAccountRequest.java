/*
 * Wraps the get-account call. The body always asks for the same fixed extras, and the constructor
 * optionally attaches a retry policy chosen by the caller. getCall sends the stored body through
 * the main API.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.GetAccountReq;
import via.rider.frontend.response.GetAccountResponse;
import via.rider.infra.frontend.RetryPolicy;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class GetAccountRequest extends RiderBaseRequest<GetAccountResponse, GetAccountReq> {

  public GetAccountRequest(WhoAmI whoAmI,
                           Long riderId,
                           ClientDetails clientDetails,
                           boolean isRetryEnabled,
                           ResponseListener<GetAccountResponse> listener,
                           ErrorListener error) {
    // The fourth body argument is hard-coded true, and the list always holds the single entry
    // "constraints". Collections.singleton is immutable, so copying it into an ArrayList gives the
    // body a list that can still be modified.
    super(
        new GetAccountReq(
            whoAmI,
            riderId,
            clientDetails,
            true,
            new ArrayList<>(Collections.singleton("constraints"))),
            listener,
            error);
    // When isRetryEnabled is false, no policy is set here and whatever the base request uses stays
    // in effect. When it is true, the same 4 / 7 / 2 settings as the feature-toggle request are
    // applied.
    if (isRetryEnabled) {
      setRetryPolicy(RetryPolicy.newBuilder()
              .withInitialDelay(4)
              .withMaxRetries(7)
              .withRetryMultiplier(2)
              .build());
    }
  }

  @NonNull
  @Override
  protected Call<GetAccountResponse> getCall() {
    return getViaApi().getAccount(getRequestBody());
  }
}
