/*
 * Wraps the delete-persona call. The constructor packs the identity, two persona ids and the
 * client details into a DeletePersonaReq, stores it in the base request with the listeners, and
 * getCall later builds the Retrofit call from it.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.DeletePersonaReq;
import via.rider.frontend.response.DeletePersonaResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class DeletePersonaRequest extends RiderBaseRequest<DeletePersonaResponse, DeletePersonaReq> {

  public DeletePersonaRequest(
      WhoAmI whoAmI,
      Long requestedPersonaId,
      ClientDetails clientDetails,
      Long personaId,
      ResponseListener<DeletePersonaResponse> listener,
      ErrorListener error) {
    // requestedPersonaId and personaId are both Long and keep their parameter positions in the
    // body. Swapping them at a call site would still compile but would send the ids in each
    // other's fields.
    super(
        new DeletePersonaReq(
            whoAmI,
            requestedPersonaId,
            clientDetails,
            personaId),
        listener,
        error);
  }

  @NonNull
  @Override
  protected Call<DeletePersonaResponse> getCall() {
    // The call goes through the main API, not the secure one.
    return getViaApi().deletePersonaRequest(getRequestBody());
  }
}
