/*
 * Wraps the feature-toggle fetch. The body carries the identity, rider id, client details and the
 * list of payment method types the client supports. Unlike most sibling requests, the constructor
 * also installs a retry policy before the request is used.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import java.util.List;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.payment.PaymentMethodType;
import via.rider.frontend.request.body.FeatureTogglesReq;
import via.rider.frontend.response.FeatureTogglesResponse;
import via.rider.infra.frontend.RetryPolicy;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class FeatureTogglesRequest extends RiderBaseRequest<FeatureTogglesResponse, FeatureTogglesReq> {

  public FeatureTogglesRequest(
      WhoAmI whoAmI,
      Long riderId,
      ClientDetails clientDetails,
      List<PaymentMethodType> supportedMethodPayments,
      ResponseListener<FeatureTogglesResponse> listener,
      ErrorListener error) {
    super(
        new FeatureTogglesReq(
            whoAmI,
            riderId,
            clientDetails,
            supportedMethodPayments),
        listener,
        error);
    // The policy is set after super, because Java requires the superclass constructor to run
    // first. The builder gets an initial delay of 4, at most 7 retries and a multiplier of 2. The
    // units, and how the multiplier grows each wait, are defined by RetryPolicy.
    setRetryPolicy(RetryPolicy.newBuilder()
        .withInitialDelay(4)
        .withMaxRetries(7)
        .withRetryMultiplier(2)
        .build());
  }

  @NonNull
  @Override
  protected Call<FeatureTogglesResponse> getCall() {
    return getViaApi().featureToggle(getRequestBody());
  }
}
