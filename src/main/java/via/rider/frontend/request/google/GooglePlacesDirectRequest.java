/*
 * Sends a place-details lookup straight to the Google Places API rather than through the proxy.
 * The constructor stores the session token, place id and key in a PlaceDetailsReq, and getCall
 * reads those three back into getPlaces.
 */
package via.rider.frontend.request.google;

import androidx.annotation.NonNull;

import retrofit2.Call;

import via.rider.frontend.request.RiderBaseRequest;
import via.rider.frontend.request.body.PlaceDetailsReq;
import via.rider.frontend.response.GooglePlacesResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

class GooglePlacesDirectRequest extends RiderBaseRequest<GooglePlacesResponse, PlaceDetailsReq> {

    GooglePlacesDirectRequest(String sessionToken,
                              String placeId,
                              String key,
                              ResponseListener<GooglePlacesResponse> responseListener,
                              ErrorListener errorListener) {
        // Focus point and data source are passed as null because this direct call sends neither of
        // them.
        super(new PlaceDetailsReq(sessionToken, placeId, key, null, null), responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<GooglePlacesResponse> getCall() {
        return getGoogleApi().getPlaces(
                getRequestBody().getPlaceId(),
                getRequestBody().getKey(),
                getRequestBody().getSessionToken());
    }
}
