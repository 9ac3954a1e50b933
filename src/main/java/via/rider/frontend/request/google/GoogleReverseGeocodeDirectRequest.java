/*
 * Sends a reverse-geocode lookup directly to Google. The constructor stores the session token, key
 * and a latLng string in a GoogleReverseGeocodeReq, and getCall passes only the key and latLng to
 * getGoogleReverseGeocode.
 */
package via.rider.frontend.request.google;

import androidx.annotation.NonNull;

import retrofit2.Call;

import via.rider.frontend.request.RiderBaseRequest;
import via.rider.frontend.request.body.GoogleReverseGeocodeReq;
import via.rider.frontend.response.GoogleGeocodeResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

class GoogleReverseGeocodeDirectRequest extends RiderBaseRequest<GoogleGeocodeResponse, GoogleReverseGeocodeReq> {

    GoogleReverseGeocodeDirectRequest(String sessionToken,
                                      String latLng,
                                      String key,
                                      ResponseListener<GoogleGeocodeResponse> responseListener,
                                      ErrorListener errorListener) {
        // Argument order differs from this constructor's: GoogleReverseGeocodeReq takes token,
        // key, then latLng, while the parameters above take latLng before key.
        super(new GoogleReverseGeocodeReq(sessionToken, key, latLng), responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<GoogleGeocodeResponse> getCall() {
        return getGoogleApi().getGoogleReverseGeocode(
                getRequestBody().getKey(),
                getRequestBody().getLatLng());
    }
}
