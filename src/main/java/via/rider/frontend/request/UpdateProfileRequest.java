/*
 * Wraps the update-profile call. It sends the rider's full profile object, along with identity and
 * client details, through the main API.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.rider.RiderProfile;
import via.rider.frontend.request.body.UpdateProfileReq;
import via.rider.frontend.response.UpdateProfileResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class UpdateProfileRequest extends RiderBaseRequest<UpdateProfileResponse, UpdateProfileReq> {

  public UpdateProfileRequest(
      WhoAmI whoAmI,
      Long riderId,
      RiderProfile riderProfile,
      ClientDetails clientDetails,
      ResponseListener<UpdateProfileResponse> listener,
      ErrorListener error) {
    // Here riderProfile comes before clientDetails, unlike most sibling bodies where clientDetails
    // directly follows the rider id. The order must match UpdateProfileReq's constructor.
    super(
        new UpdateProfileReq(
            whoAmI,
            riderId,
            riderProfile,
            clientDetails),
        listener,
        error);
  }

  @NonNull
  @Override
  protected Call<UpdateProfileResponse> getCall() {
    return getViaApi().updateProfile(getRequestBody());
  }
}
