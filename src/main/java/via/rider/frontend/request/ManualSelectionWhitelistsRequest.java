/*
 * Fetches whitelists for manual selection of a given type: the constructor puts identity, client
 * details, a minimum flag count, the whitelist type and the user id into a
 * ManualSelectionWhitelistsReq, and getCall sends it through ViaApi.getManualSelectionWhitelists.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.location.ManualSelectionWhitelistType;
import via.rider.frontend.request.body.ManualSelectionWhitelistsReq;
import via.rider.frontend.response.ManualSelectionWhitelistsResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class ManualSelectionWhitelistsRequest
    extends RiderBaseRequest<ManualSelectionWhitelistsResponse, ManualSelectionWhitelistsReq> {

  public ManualSelectionWhitelistsRequest(WhoAmI whoAmI,
                                          int minimumNumberOfRequiredFlags,
                                          Long userId,
                                          ClientDetails clientDetails,
                                          ManualSelectionWhitelistType manualSelectionWhitelistType,
                                          ResponseListener<ManualSelectionWhitelistsResponse> listener,
                                          ErrorListener errorListener) {
    // The body's order differs from the constructor's: minimumNumberOfRequiredFlags moves to third
    // place and userId to last. The flag count is a primitive int, so callers always supply a
    // number and never null.
    super(new ManualSelectionWhitelistsReq(
            whoAmI,
            clientDetails,
            minimumNumberOfRequiredFlags,
            manualSelectionWhitelistType,
            userId),
        listener,
        errorListener);
  }

  @NonNull
  @Override
  protected Call<ManualSelectionWhitelistsResponse> getCall() {
    return getViaApi().getManualSelectionWhitelists(getRequestBody());
  }
}
