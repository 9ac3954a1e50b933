/*
 * Wraps the get-cancellation-details call for one order. It bundles the rider, the order id, the
 * client details and the ride supplier into a body that getCall sends through the main API.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.ride.RideSupplier;
import via.rider.frontend.request.body.GetCancellationDetailsReq;
import via.rider.frontend.response.GetCancellationDetailsResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class GetCancellationDetailsRequest extends RiderBaseRequest<GetCancellationDetailsResponse, GetCancellationDetailsReq> {

  public GetCancellationDetailsRequest(WhoAmI whoAmI,
      Long riderId,
      Long orderId,
      ClientDetails clientDetails,
      RideSupplier supplierName,
      ResponseListener<GetCancellationDetailsResponse> listener,
      ErrorListener error) {
    // riderId and orderId are adjacent Longs, so swapping them compiles silently. The supplier is
    // passed as a RideSupplier value, not as a String, despite its parameter name.
    super(
        new GetCancellationDetailsReq(
            whoAmI,
            riderId,
            orderId,
            clientDetails,
            supplierName),
        listener,
        error);
  }

  @NonNull
  @Override
  protected Call<GetCancellationDetailsResponse> getCall() {
    return getViaApi().getCancellationDetails(getRequestBody());
  }
}
