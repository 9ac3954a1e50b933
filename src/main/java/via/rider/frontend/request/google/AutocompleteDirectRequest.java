package via.rider.frontend.request.google;

import androidx.annotation.NonNull;

import retrofit2.Call;

import via.rider.frontend.request.RiderBaseRequest;
import via.rider.frontend.request.body.AutocompleteWithLocationWebReq;
import via.rider.frontend.response.GoogleGeocodeWebResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

/**
 * Calls Google autocomplete directly using the API key. It is built only when the proxy toggle is
 * off.
 */
class AutocompleteDirectRequest extends RiderBaseRequest<GoogleGeocodeWebResponse, AutocompleteWithLocationWebReq> {

    /**
     * @param address       - The text string on which place predictions will be based.
     * @param key           - the Google API key
     * @param radius        - (optional) The distance (in meters) within which to bias place results.
     * @param location      - The latitude and longitude around which to retrieve place information.
     * @param sessionToken  - the session token
     */
    AutocompleteDirectRequest(String address, String key, String radius, String location,
                              ResponseListener<GoogleGeocodeWebResponse> responseListener, ErrorListener errorListener,
                              String sessionToken) {
        // The body constructor takes the key before the address, the reverse of this constructor's
        // order.
        super(new AutocompleteWithLocationWebReq(key, address, radius, location, sessionToken), responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<GoogleGeocodeWebResponse> getCall() {
        // getAutocomplete takes its arguments by position, and here location comes before radius.
        return getGoogleApi().getAutocomplete(getRequestBody().getAddress(), getRequestBody().getKey(),
                getRequestBody().getLocation(), getRequestBody().getRadius(), getRequestBody().getSessionToken());
    }
}
