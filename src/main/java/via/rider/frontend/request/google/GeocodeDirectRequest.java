/*
 * Geocodes one address by calling Google's geocode endpoint directly, sending only the stored key
 * and address.
 */
package via.rider.frontend.request.google;

import androidx.annotation.NonNull;

import retrofit2.Call;

import via.rider.frontend.request.RiderBaseRequest;
import via.rider.frontend.request.body.GoogleGeocodeReq;
import via.rider.frontend.response.GoogleGeocodeResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

class GeocodeDirectRequest extends RiderBaseRequest<GoogleGeocodeResponse,GoogleGeocodeReq> {

    /**
     * @param sessionToken - the session token
     * @param address - La dirección.
     * @param apiKey - The API Key
     */
    GeocodeDirectRequest(String sessionToken, String address, String apiKey,
                         ResponseListener<GoogleGeocodeResponse> responseListener,
                         ErrorListener errorListener) {

        // GoogleGeocodeReq takes the API key before the address, which is the reverse of this
        // constructor's order, and the session token first.
        super(new GoogleGeocodeReq(sessionToken, apiKey, address), responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<GoogleGeocodeResponse> getCall() {
        // The session token is kept in the body but isn't passed to this call.
        return getGoogleApi().getGoogleGeocode(
                getRequestBody().getKey(), getRequestBody().getAddress());
    }
}
