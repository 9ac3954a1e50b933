/*
 * Builds a directions request for one origin and destination. Each time a request is created,
 * ProxyAwareRequestFactory chooses between a direct Google Directions call and a
 * walking-directions call to the backend geocode service. The session token is read once at
 * construction and reused by whichever request is built. On the proxy path the walking-directions
 * response is mapped into a GoogleDirectionsResponse, so callers get the same response type
 * through their listener on both paths.
 */
package via.rider.frontend.request.google;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.response.GoogleDirectionsResponse;
import via.rider.frontend.response.geocode.walking_directions_by_locations.WalkingDirectionsByLocationsMapper;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;
import via.rider.util.SessionHolder;

public class DirectionsRequest extends ProxyAwareRequestFactory<DirectionsDirectRequest, DirectionsProxyRequest, GoogleDirectionsResponse> {

    /**
     * @param context - used to get the session token
     * @param origin - La latitud y la longitud del punto de origen.
     * @param destination - La latitud y la longitud del punto de destino.
     * @param apiKey - The API Key
     */
    public DirectionsRequest(Context context, LatLng origin, LatLng destination, String apiKey) {
        // The token is read once here, so every request built later from this factory reuses this
        // token even if the session's token changes.
        this.sessionToken = SessionHolder.from(context).getSessionToken();
        this.origin = origin;
        this.destination = destination;
        this.apiKey = apiKey;
    }

    @Override
    protected DirectionsDirectRequest getDirectRequest(ResponseListener<GoogleDirectionsResponse> responseListener,
                                                       ErrorListener errorListener) {
        return new DirectionsDirectRequest(sessionToken, origin, destination, apiKey,
                responseListener, errorListener);
    }

    @Override
    protected DirectionsProxyRequest getProxyRequest(WhoAmI whosAsking, Long cityId, ClientDetails clientDetails,
                                                     ResponseListener<GoogleDirectionsResponse> responseListener,
                                                     ErrorListener errorListener) {
        // The caller's listener expects a GoogleDirectionsResponse, so this wraps it. Each proxy
        // response is mapped before delivery, and errors go to the caller's error listener
        // unchanged.
        return new DirectionsProxyRequest(sessionToken, whosAsking, cityId, clientDetails, origin, destination,
                apiKey, response -> responseListener.onResponse(WalkingDirectionsByLocationsMapper.INSTANCE.mapToGoogleDirectionsResponse(response)),
                errorListener);
    }

    private final String sessionToken;
    private final LatLng origin;
    private final LatLng destination;
    private final String apiKey;
}
