package via.rider.frontend.request.google;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import retrofit2.Call;

import via.rider.frontend.request.RiderBaseRequest;
import via.rider.frontend.request.body.GoogleDirectionsReq;
import via.rider.frontend.response.GoogleDirectionsResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

/**
 * Calls Google directions directly with origin, destination and key. The session token is kept in
 * the body but is not passed on this call.
 */
class DirectionsDirectRequest extends RiderBaseRequest<GoogleDirectionsResponse, GoogleDirectionsReq> {

    /**
     * @param sessionToken - the session token
     * @param origin - La latitud y la longitud del punto de origen.
     * @param destination - La latitud y la longitud del punto de destino.
     * @param apiKey - The API Key
     */
    DirectionsDirectRequest(String sessionToken, LatLng origin, LatLng destination, String apiKey,
                            ResponseListener<GoogleDirectionsResponse> responseListener,
                            ErrorListener errorListener) {
        super(new GoogleDirectionsReq(sessionToken, origin, destination, apiKey), responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<GoogleDirectionsResponse> getCall() {
        GoogleDirectionsReq requestBody = getRequestBody();
        // The body returns origin and destination as strings, not as LatLng objects.
        return getGoogleApi().getDirections(requestBody.getOrigin(), requestBody.getDestination(),
                requestBody.getApiKey());
    }
}
