package via.rider.frontend.request.google;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import retrofit2.Call;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.GoogleDirectionsReq;
import via.rider.frontend.response.geocode.walking_directions_by_locations.WalkingDirectionsByLocationsResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;
import via.rider.util.ClientUtil;

/**
 * Gets walking directions from the backend geocode API, using the coordinates stored in
 * GoogleDirectionsReq.
 */
class DirectionsProxyRequest extends ProxyBaseRequest<WalkingDirectionsByLocationsResponse, GoogleDirectionsReq> {


    /**
     * @param sessionToken  - the session token
     * @param whosAsking    - the caller's credentials
     * @param cityId        - the city id
     * @param clientDetails - the user's platform and version
     * @param origin        - La latitud y la longitud del punto de origen.
     * @param destination   - La latitud y la longitud del punto de destino.
     * @param apiKey        - The API Key
     */
    DirectionsProxyRequest(String sessionToken, WhoAmI whosAsking, Long cityId, ClientDetails clientDetails,
                           LatLng origin, LatLng destination, String apiKey,
                           ResponseListener<WalkingDirectionsByLocationsResponse> responseListener,
                           ErrorListener errorListener) {
        super(new GoogleDirectionsReq(sessionToken, origin, destination, apiKey),
                whosAsking, cityId, clientDetails, responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<WalkingDirectionsByLocationsResponse> getCall() {
        // Origin and destination are expected as "latitude,longitude" strings. For example,
        // "40.7,-74.0" splits into latitude 40.7 at index 0 and longitude -74.0 at index 1.
        final GoogleDirectionsReq body = getRequestBody();
        final String origin = body.getOrigin();
        final String destination = body.getDestination();
        final String[] originLocation = origin.split(",");
        final String[] destinationLocation = destination.split(",");
        // Arguments are positional: origin latitude, origin longitude, destination latitude,
        // destination longitude, then units. The API key in the body is not sent.
        return getViaGeocodeApi().getWalkingDirectionsByLocations(
                "lite", Double.parseDouble(originLocation[LATITUDE_POSITION]),
                Double.parseDouble(originLocation[LONGITUDE_POSITION]),
                Double.parseDouble(destinationLocation[LATITUDE_POSITION]),
                Double.parseDouble(destinationLocation[LONGITUDE_POSITION]),
                "metric",
                false,
                ClientUtil.getClientId(getContext()), body.getSessionToken());
    }

    /**
     * These are index positions within the split "latitude,longitude" string.
     */
    private final static int LATITUDE_POSITION = 0;
    private final static int LONGITUDE_POSITION = 1;
}
