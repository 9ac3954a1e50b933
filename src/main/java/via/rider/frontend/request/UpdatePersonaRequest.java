/*
 * Wraps the update-persona call. It sends the persona's new info together with payment nonce
 * details in one body through the main API.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.payment.NonceDetails;
import via.rider.frontend.entity.person.PersonaInfo;
import via.rider.frontend.request.body.UpdatePersonaReq;
import via.rider.frontend.response.UpdatePersonaResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class UpdatePersonaRequest extends RiderBaseRequest<UpdatePersonaResponse, UpdatePersonaReq> {

  public UpdatePersonaRequest(
      WhoAmI whoAmI,
      Long riderId,
      ClientDetails clientDetails,
      PersonaInfo personaInfo,
      NonceDetails nonceDetails,
      ResponseListener<UpdatePersonaResponse> listener,
      ErrorListener error) {
    // personaInfo and nonceDetails travel in the same body, so the persona change and its payment
    // data reach the server in one call rather than two. Their order in the body matches the
    // parameter order.
    super(
        new UpdatePersonaReq(
            whoAmI,
            riderId,
            clientDetails,
            personaInfo,
            nonceDetails),
        listener,
        error);
  }

  @NonNull
  @Override
  protected Call<UpdatePersonaResponse> getCall() {
    return getViaApi().updatePersonaRequest(getRequestBody());
  }
}
