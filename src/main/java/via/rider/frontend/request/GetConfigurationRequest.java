/*
 * Sends a configuration request: the constructor packs the caller's identity, user id, client
 * details and phone numbers into a GetConfigurationReq, and getCall hands that body to
 * ViaApi.getConfiguration, with results reported to the given listeners.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import java.util.List;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.GetConfigurationReq;
import via.rider.frontend.response.GetConfigurationResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class GetConfigurationRequest extends RiderBaseRequest<GetConfigurationResponse, GetConfigurationReq> {
    public GetConfigurationRequest(WhoAmI whoAmI,
                                   java.lang.Long userId,
                                   ClientDetails client_details,
                                   List<String> phone_numbers,
                                   ResponseListener<GetConfigurationResponse> listener,
                                   ErrorListener errorListener) {
        // The body takes client details before the user id, unlike this constructor's parameter
        // order, so check argument positions when editing.
        super(new GetConfigurationReq(whoAmI, client_details, userId, phone_numbers), listener, errorListener);
    }

    @NonNull
    @Override
    protected Call<GetConfigurationResponse> getCall() {
        return getViaApi().getConfiguration(getRequestBody());
    }
}
