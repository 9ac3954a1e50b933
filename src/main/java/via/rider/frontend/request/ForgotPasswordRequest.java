/*
 * Wraps the forgot-password call. It takes a username and a password-challenge token instead of a
 * WhoAmI identity, and it is sent through the secure API.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.ForgotPasswordReq;
import via.rider.frontend.response.ForgotPasswordResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class ForgotPasswordRequest extends RiderBaseRequest<ForgotPasswordResponse, ForgotPasswordReq> {

  public ForgotPasswordRequest(String username, String passwordChallengeToken, ClientDetails clientDetails,
      Long riderId, ResponseListener<ForgotPasswordResponse> listener, ErrorListener error) {
    super(
        new ForgotPasswordReq(
            username,
            passwordChallengeToken,
            clientDetails,
            riderId),
        listener,
        error);
  }

  @Override
  @NonNull
  protected Call<ForgotPasswordResponse> getCall() {
    // getViaSecureApi is used here, where the sibling requests use getViaApi, so this call goes
    // through a separate service instance.
    return getViaSecureApi().forgotPassword(getRequestBody());
  }
}
