/*
 * Fetches information for one personal meter: the meter id, identity, client details and user id
 * go into a PersonalMeterInfoReq, which getCall sends through ViaApi.getPersonalMeterInfo.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.PersonalMeterInfoReq;
import via.rider.frontend.response.PersonalMeterInfoResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class PersonalMeterInfoRequest extends RiderBaseRequest<PersonalMeterInfoResponse, PersonalMeterInfoReq> {

    public PersonalMeterInfoRequest(Long meterId,
                             WhoAmI whoAmI,
                             Long userId,
                             ClientDetails clientDetails,
                             ResponseListener<PersonalMeterInfoResponse> listener,
                             ErrorListener errorListener) {
        // The meter id leads both parameter lists, but the body then takes client details before
        // the user id, swapping the constructor's last two identity arguments.
        super(new PersonalMeterInfoReq(meterId, whoAmI, clientDetails, userId),listener, errorListener);
    }

    @NonNull
    @Override
    protected Call<PersonalMeterInfoResponse> getCall() {
        return getViaApi().getPersonalMeterInfo(getRequestBody());
    }
}
