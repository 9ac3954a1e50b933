/*
 * Asks the server whether a new account is valid for the given details. The constructor gathers
 * contact details, password, name, client details, supported-features version, external login
 * details, the open-access-token flag, locales and user agreement type into a
 * CheckNewAccountValidReq for RiderBaseRequest; getCall sends it to the checkNewAccountValid
 * endpoint.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import java.util.List;

import retrofit2.Call;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.person.ContactDetails;
import via.rider.frontend.entity.person.PersonName;
import via.rider.frontend.entity.rider.ExternalLoginDetails;
import via.rider.frontend.request.body.CheckNewAccountValidReq;
import via.rider.frontend.response.CheckNewAccountValidResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class CheckNewAccountValidRequest extends RiderBaseRequest<CheckNewAccountValidResponse, CheckNewAccountValidReq> {
    public CheckNewAccountValidRequest(ContactDetails contactDetails, String password, PersonName personName,
                                       ClientDetails clientDetails, Long supportedFeaturesVersion,
                                       ExternalLoginDetails externalLoginDetails, boolean openAccessToken,
                                       List<String> locales, ResponseListener<CheckNewAccountValidResponse> responseListener,
                                       ErrorListener errorListener, String userAgreementType) {
        // Unlike the other requests here, no WhoAmI or rider id is passed, so the body is built
        // only from the account data given. userAgreementType is the last constructor parameter,
        // after the listeners, and is also last in the body.
        super(new CheckNewAccountValidReq(contactDetails, password, personName, clientDetails,
                        supportedFeaturesVersion, externalLoginDetails, openAccessToken, locales, userAgreementType),
                responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<CheckNewAccountValidResponse> getCall() {
        return getViaApi().checkNewAccountValid(getRequestBody());
    }
}
