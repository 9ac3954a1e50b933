/*
 * Wraps the edit-credit-card call. The constructor fixes a body naming the rider, client, the
 * stored payment method to change and the new billing details. getCall sends it through the main
 * API and expects the response type shared with card creation.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.payment.PaymentMethodForInit;
import via.rider.frontend.request.body.EditCreditCardReq;
import via.rider.frontend.response.AddEditCreditCardResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class EditCreditCardRequest extends RiderBaseRequest<AddEditCreditCardResponse, EditCreditCardReq> {

  /**
   * Constructor
   * @param whoAmI         whoami
   * @param userId         rider id
   * @param clientDetails  client details
   * @param paymentMethodId payment method id to edit
   * @param billingDetails billing details
   */
  public EditCreditCardRequest(
      final WhoAmI whoAmI,
      final Long userId,
      final ClientDetails clientDetails,
      final Long paymentMethodId,
      final PaymentMethodForInit billingDetails,
      final ResponseListener<AddEditCreditCardResponse> listener,
      final ErrorListener error) {
    // paymentMethodId selects which existing method is edited, while billingDetails carries the
    // replacement data. Both are placed in the body unchanged, after the identity fields, and the
    // listener and error listener pass straight through to the base request.
    super(
        new EditCreditCardReq(
            whoAmI,
            userId,
            clientDetails,
            paymentMethodId,
            billingDetails),
        listener,
        error);
  }

  /**
   * Get the service call
   */
  @NonNull
  @Override
  protected Call<AddEditCreditCardResponse> getCall() {
    // The response type is the shared add/edit card response, so the listener receives the same
    // shape that an add-card flow would get.
    return getViaApi().editCreditCard(getRequestBody());
  }
}
