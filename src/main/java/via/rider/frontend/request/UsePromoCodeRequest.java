/*
 * Applies a promo code. The constructor packs the identity, an id, the code and the client details
 * into a body sent through the main API.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.UsePromoCodeReq;
import via.rider.frontend.response.UsePromoCodeResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class UsePromoCodeRequest extends RiderBaseRequest<UsePromoCodeResponse, UsePromoCodeReq> {

  public UsePromoCodeRequest(
      WhoAmI whoAmI,
      Long rideId,
      String promoCode,
      ClientDetails clientDetails,
      ResponseListener<UsePromoCodeResponse> listener,
      ErrorListener error) {
    // The second parameter, named rideId, is passed in the slot just after whoAmI, and the promo
    // code string follows it unchanged.
    super(
        new UsePromoCodeReq(
            whoAmI,
            rideId,
            promoCode,
            clientDetails),
        listener,
        error);
  }

  @NonNull
  @Override
  protected Call<UsePromoCodeResponse> getCall() {
    return getViaApi().usePromoCode(getRequestBody());
  }
}
