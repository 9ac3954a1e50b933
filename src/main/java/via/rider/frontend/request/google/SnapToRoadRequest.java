/*
 * Builds a snap-to-road request for one location, either a GoogleSnapToRoadDirectRequest or a
 * SnapToRoadProxyRequest, as ProxyAwareRequestFactory decides. Both paths return a
 * GoogleSnapToRoadResponse, so unlike the other factories here, the caller's listener is passed
 * through without mapping. No session token is read, so the constructor needs no Context.
 */
package via.rider.frontend.request.google;

import com.google.android.gms.maps.model.LatLng;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.response.GoogleSnapToRoadResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class SnapToRoadRequest extends ProxyAwareRequestFactory<GoogleSnapToRoadDirectRequest, SnapToRoadProxyRequest, GoogleSnapToRoadResponse> {

    /**
     * @param path        - the location to snap to the road
     * @param interpolate - whether to interpolate the path along the road geometry
     * @param key         - the Google API key
     */
    public SnapToRoadRequest(LatLng path, boolean interpolate, String key) {
        this.path = path;
        this.interpolate = interpolate;
        this.key = key;
    }

    @Override
    protected GoogleSnapToRoadDirectRequest getDirectRequest(ResponseListener<GoogleSnapToRoadResponse> responseListener,
                                                             ErrorListener errorListener) {
        return new GoogleSnapToRoadDirectRequest(path, interpolate, key, responseListener, errorListener);
    }

    @Override
    protected SnapToRoadProxyRequest getProxyRequest(WhoAmI whosAsking, Long cityId, ClientDetails clientDetails,
                                                     ResponseListener<GoogleSnapToRoadResponse> responseListener,
                                                     ErrorListener errorListener) {
        // The proxy request sends the query parameters of the matching Google call to the backend
        // with "key" removed, so the key is used there only to build that Google call.
        return new SnapToRoadProxyRequest(whosAsking, cityId, clientDetails, path, interpolate, key, responseListener, errorListener);
    }

    /**
     * These fields aren't final, but in this class only the constructor assigns them.
     */
    private LatLng path;
    private boolean interpolate;
    private String key;
}
