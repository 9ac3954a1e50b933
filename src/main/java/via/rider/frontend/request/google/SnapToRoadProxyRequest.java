package via.rider.frontend.request.google;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

import retrofit2.Call;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.LocationPathReq;
import via.rider.frontend.request.body.MapsProxyReq;
import via.rider.frontend.response.GoogleSnapToRoadResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;
import via.rider.util.UrlParamsUtil;

/**
 * Sends snap-to-road through the backend. The query parameters of the equivalent Google call are
 * copied into a MapsProxyReq.
 */
class SnapToRoadProxyRequest extends ProxyBaseRequest<GoogleSnapToRoadResponse, LocationPathReq> {

    /**
     * @param whosAsking    - the caller's credentials
     * @param cityId        - the city id
     * @param clientDetails - the user's platform and version
     * @param path          - the location to snap to the road
     * @param interpolate   - whether to interpolate the path along the road geometry
     * @param key           - the Google API key
     */
    SnapToRoadProxyRequest(WhoAmI whosAsking, Long cityId, ClientDetails clientDetails,
                           LatLng path, boolean interpolate, String key,
                           ResponseListener<GoogleSnapToRoadResponse> responseListener,
                           ErrorListener errorListener) {
        super(new LocationPathReq(path, interpolate, key), whosAsking, cityId,
                clientDetails, responseListener, errorListener);
    }

    /**
     * The Google call is built here only so its URL can be read. Calling request() on it does not
     * execute it.
     */
    MapsProxyReq createBody() {

        // the proxy gets the query parameters of the direct Google call, without the API key
        final HashMap<String, Object> params = UrlParamsUtil.getQueryParams(getGoogleCall().request().url());
        params.remove("key");
        return new MapsProxyReq(getWhosAsking(), getCityId(), getClientDetails(),
                params, getViaApiId());
    }

    @Override
    @NonNull
    protected Call<GoogleSnapToRoadResponse> getCall() {
        // A fresh proxy body is built from the current request parameters every time a call is
        // made.
        return getViaApi().getSnapToRoad(createBody());
    }

    /**
     * This must pass the same arguments as the direct route, so the proxied query parameters match
     * what a direct call would send.
     */
    protected Call<GoogleSnapToRoadResponse> getGoogleCall() {
        return getGoogleApi()
                .getSnapToRoad(getRequestBody().getPath(), getRequestBody().getInterpolate(), getRequestBody().getKey());
    }

    /**
     * A fixed id that is sent in every snap-to-road proxy body next to the query parameters.
     */
    protected int getViaApiId() {
        return 4;
    }
}
