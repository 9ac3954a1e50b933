/*
 * Looks up the city for a coordinate. Besides the body, the request keeps a per-request timeout,
 * which getCall passes to the API method alongside the body.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.location.ViaLatLng;
import via.rider.frontend.request.body.GetCityReq;
import via.rider.frontend.response.GetCityResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

/**
 * Request to get the city for a location, sent with a custom timeout.
 */
public class GetCityRequest extends RiderBaseRequest<GetCityResponse, GetCityReq> {
    /**
     * Set once in the constructor and read on every getCall. The timeout is not part of the JSON
     * body; it is given to the service method as a separate argument.
     */
    private final long mTimeout;

  public GetCityRequest(ViaLatLng latLng,
                        Long userId,
                        ClientDetails clientDetails,
                        WhoAmI whoAmI,
                        long timeout,
                        ResponseListener<GetCityResponse> listener,
                        ErrorListener error) {
      super(new GetCityReq(latLng, userId, clientDetails, whoAmI), listener, error);
      // Assigned only after super, because Java requires the superclass constructor to run first.
      mTimeout = timeout;
  }

  @NonNull
  @Override
  protected Call<GetCityResponse> getCall() {
    // The timeout value is passed unchanged, so a caller's 0 or negative value reaches the service
    // method as is.
    return getViaApi().getCity(mTimeout, getRequestBody());
  }
}
