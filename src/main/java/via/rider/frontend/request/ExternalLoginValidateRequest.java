/*
 * Wraps the external-login validation call. It bundles the identity, rider id, client details and
 * the supplier's data and source strings into one body, and getCall later sends that body through
 * the main API to the external-login-validate endpoint.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.support.ExternalLoginValidateReq;
import via.rider.frontend.response.ExternalLoginValidateResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

/**
 * ExternalLoginValidate request
 *
 */
public class ExternalLoginValidateRequest extends RiderBaseRequest<ExternalLoginValidateResponse, ExternalLoginValidateReq> {

  /**
   * supplierData and supplierSource are both Strings in adjacent positions. They are copied into
   * the body in the same order, so callers must not transpose them, because the compiler cannot
   * tell them apart.
   */
  public ExternalLoginValidateRequest(
      WhoAmI whoAmI,
      Long riderId,
      ClientDetails clientDetails,
      String supplierData,
      String supplierSource,
      ResponseListener<ExternalLoginValidateResponse> listener,
      ErrorListener error) {
    super(
        new ExternalLoginValidateReq(
            whoAmI,
            riderId,
            clientDetails,
            supplierData,
            supplierSource),
        listener,
        error);
  }

  @NonNull
  @Override
  protected Call<ExternalLoginValidateResponse> getCall() {
    return getViaApi().getExternalLoginValidate(getRequestBody());
  }
}
