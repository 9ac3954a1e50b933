/*
 * Asks the server to check an email address for persona use. It sends the identity, email, rider
 * id and client details.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.ValidateEmailForPersonaReq;
import via.rider.frontend.response.ValidateEmailForPersonaResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class ValidateEmailForPersonaRequest extends RiderBaseRequest<ValidateEmailForPersonaResponse, ValidateEmailForPersonaReq> {

  public ValidateEmailForPersonaRequest(WhoAmI whoami, String email, Long riderId, ClientDetails clientDetails,
      ResponseListener<ValidateEmailForPersonaResponse> listener, ErrorListener error) {
    // The email comes before riderId in both this constructor and the body, which differs from the
    // usual order of identity fields in sibling requests.
    super(
        new ValidateEmailForPersonaReq(
            whoami,
            email,
            riderId,
            clientDetails),
        listener,
        error);
  }

  @NonNull
  @Override
  protected Call<ValidateEmailForPersonaResponse> getCall() {
    return getViaApi().validateEmailForPersonaRequest(getRequestBody());
  }
}
