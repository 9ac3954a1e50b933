/*
 * Wraps the choose-persona call for a rider. The constructor packs the identity, rider id, client
 * details and chosen persona id into one ChoosePersonaReq body, and hands it to the base request
 * with both listeners. getCall later turns that stored body into a Retrofit call on the main API.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.ChoosePersonaReq;
import via.rider.frontend.response.ChoosePersonaResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class ChoosePersonaRequest extends RiderBaseRequest<ChoosePersonaResponse, ChoosePersonaReq> {

  public ChoosePersonaRequest(
      WhoAmI whoAmI,
      Long riderId,
      ClientDetails clientDetails,
      Long personaId,
      ResponseListener<ChoosePersonaResponse> listener,
      ErrorListener error) {
    // The body is built once, here, so later changes to the caller's variables do not change what
    // is sent.
    super(
        new ChoosePersonaReq(
            whoAmI,
            riderId,
            clientDetails,
            personaId),
        listener,
        error);
  }

  @NonNull
  @Override
  protected Call<ChoosePersonaResponse> getCall() {
    // Each call to a Retrofit service method returns a new Call, so every invocation of getCall
    // yields a fresh, unexecuted call for the same stored body.
    return getViaApi().choosePersonaRequest(getRequestBody());
  }
}
