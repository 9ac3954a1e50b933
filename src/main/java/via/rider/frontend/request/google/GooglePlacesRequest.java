/*
 * Creates either of two requests for one place lookup: a direct call to Google Places or a call
 * through the geocode proxy. The place id, data source, key and focus point are fixed at
 * construction, and getDirectRequest and getProxyRequest each build a fresh request from them. The
 * proxy request's listener converts its LocationOfPlaceResponse into a GooglePlacesResponse, so a
 * caller's listener receives the same type on both paths.
 */
package via.rider.frontend.request.google;

import android.content.Context;

import androidx.annotation.Nullable;

import via.rider.RiderApplication;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.location.ViaLatLng;
import via.rider.frontend.response.GooglePlacesResponse;
import via.rider.frontend.response.geocode.location_of_place.LocationOfPlaceMapper;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;
import via.rider.util.SessionHolder;

public class GooglePlacesRequest extends ProxyAwareRequestFactory<GooglePlacesDirectRequest, GeocodeLocationOfPlaceProxyRequest, GooglePlacesResponse> {

    private final String sessionToken;
    private final String placeId;
    private final String placeDataSource;
    private final String key;
    @Nullable
    private final ViaLatLng focusPoint;

    /**
     * @param focusPoint is used for proxy request only. nullable
     */
    public GooglePlacesRequest(Context context,
                        String placeId,
                        String placeDataSource,
                        String key,
                        ViaLatLng focusPoint) {
        // The token captured here is used only by the direct request; the proxy path reads its own
        // token when it is built.
        this.sessionToken = SessionHolder.from(context).getSessionToken();
        this.placeId = placeId;
        this.placeDataSource = placeDataSource;
        this.key = key;
        this.focusPoint = focusPoint;
    }

    @Override
    protected GooglePlacesDirectRequest getDirectRequest(ResponseListener<GooglePlacesResponse> responseListener,
                                                         ErrorListener errorListener) {
        return new GooglePlacesDirectRequest(sessionToken, placeId, key, responseListener, errorListener);
    }

    @Override
    protected GeocodeLocationOfPlaceProxyRequest getProxyRequest(WhoAmI whoAmI,
                                                                 Long tripId,
                                                                 ClientDetails clientDetails,
                                                                 ResponseListener<GooglePlacesResponse> responseListener,
                                                                 ErrorListener errorListener) {
        // The proxy path reads the token from the application-wide holder at build time and only
        // then calls refresh. Because the read comes first, the request carries the token that was
        // held before refresh runs.
        SessionHolder sessionHolder = SessionHolder.from(RiderApplication.getInstance());
        String sessionToken = sessionHolder.getSessionToken();
        sessionHolder.refresh();
        return new GeocodeLocationOfPlaceProxyRequest(sessionToken,
                whoAmI,
                tripId,
                clientDetails,
                placeId,
                placeDataSource,
                key,
                (response) -> responseListener.onResponse(LocationOfPlaceMapper.INSTANCE.mapToGooglePlacesResponse(response)),
                errorListener,
                focusPoint);
    }
}
