/*
 * Asks Google to snap a location to roads, calling Google directly without the proxy. The
 * constructor wraps one LatLng, the interpolate flag and the key in a LocationPathReq. getCall
 * then passes the body's path, interpolate value and key to getSnapToRoad in that order. There is
 * no proxy counterpart here, so the response type stays GoogleSnapToRoadResponse throughout.
 */
package via.rider.frontend.request.google;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import retrofit2.Call;

import via.rider.frontend.request.RiderBaseRequest;
import via.rider.frontend.request.body.LocationPathReq;
import via.rider.frontend.response.GoogleSnapToRoadResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

class GoogleSnapToRoadDirectRequest extends RiderBaseRequest<GoogleSnapToRoadResponse, LocationPathReq> {

    GoogleSnapToRoadDirectRequest(LatLng latLng,
                                  boolean interpolate,
                                  String key,
                                  ResponseListener<GoogleSnapToRoadResponse> responseListener,
                                  ErrorListener errorListener) {
        super(new LocationPathReq(latLng, interpolate, key), responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<GoogleSnapToRoadResponse> getCall() {
        return getGoogleApi().getSnapToRoad(
                getRequestBody().getPath(),
                getRequestBody().getInterpolate(),
                getRequestBody().getKey());
    }
}
