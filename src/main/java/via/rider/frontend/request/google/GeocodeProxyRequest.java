/*
 * Geocodes an address through the backend geocode service instead of Google and returns a
 * LocationOfAddressResponse. The request body holds the address and session token, and
 * ProxyBaseRequest keeps the caller, city and client details. GeocodeRequest maps the result into
 * the Google response shape for its listeners.
 */
package via.rider.frontend.request.google;

import androidx.annotation.NonNull;

import retrofit2.Call;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.GoogleGeocodeReq;
import via.rider.frontend.response.geocode.location_of_address.LocationOfAddressResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;
import via.rider.util.ClientUtil;

class GeocodeProxyRequest extends ProxyBaseRequest<LocationOfAddressResponse, GoogleGeocodeReq> {

    /**
     * @param sessionToken  - the session token
     * @param whosAsking    - the caller's credentials
     * @param cityId        - the city id
     * @param clientDetails - the user's platform and version
     * @param address       - La dirección.
     * @param apiKey        - The API Key
     */
    GeocodeProxyRequest(String sessionToken, WhoAmI whosAsking, Long cityId, ClientDetails clientDetails,
                        String address, String apiKey,
                        ResponseListener<LocationOfAddressResponse> responseListener,
                        ErrorListener errorListener) {
        // The API key is stored in the body, but the proxy call below doesn't send it.
        super(new GoogleGeocodeReq(sessionToken, apiKey, address), whosAsking, cityId, clientDetails,
                responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<LocationOfAddressResponse> getCall() {
        final GoogleGeocodeReq requestBody = getRequestBody();
        // Apart from the address, client id and session token, every argument is a fixed value, so
        // each proxy geocode sends the same query options.
        return getViaGeocodeApi().getLocationOfAddress(
                "lite", requestBody.getAddress(), "autocomplete", 1,
                "google", ClientUtil.getClientId(getContext()), requestBody.getSessionToken());
    }
}
