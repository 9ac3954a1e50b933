/*
 * Creates either a direct Google reverse-geocode request or a proxy one from the same latLng, key
 * and session token, all captured at construction. The proxy request's listener maps
 * AddressOfLocationResponse to GoogleGeocodeResponse, so the caller's listener receives one type
 * on both paths. Both builders reuse the constructor's token.
 */
package via.rider.frontend.request.google;

import android.content.Context;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.response.GoogleGeocodeResponse;
import via.rider.frontend.response.geocode.address_of_location.AddressOfLocationMapper;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;
import via.rider.util.SessionHolder;

public class GoogleReverseGeocodeRequest extends ProxyAwareRequestFactory<GoogleReverseGeocodeDirectRequest, GoogleReverseGeocodeProxyRequest, GoogleGeocodeResponse> {

    private final String sessionToken;
    private final String latLng;
    private final String apiKey;

    public GoogleReverseGeocodeRequest(Context context,
                                String latLng,
                                String apiKey) {
        // The token is read once from the context's SessionHolder, so every request built by this
        // object, direct or proxy, carries this same value.
        this.sessionToken = SessionHolder.from(context).getSessionToken();
        this.latLng = latLng;
        this.apiKey = apiKey;
    }

    @Override
    public GoogleReverseGeocodeDirectRequest getDirectRequest(ResponseListener<GoogleGeocodeResponse> responseListener,
                                                       ErrorListener errorListener) {
        // latLng is passed before apiKey here, matching the parameter order of
        // GoogleReverseGeocodeDirectRequest rather than that of the request body.
        return new GoogleReverseGeocodeDirectRequest(sessionToken, latLng, apiKey, responseListener, errorListener);
    }

    @Override
    protected GoogleReverseGeocodeProxyRequest getProxyRequest(WhoAmI whoAmI,
                                                               Long tripId,
                                                               ClientDetails clientDetails,
                                                               ResponseListener<GoogleGeocodeResponse> responseListener,
                                                               ErrorListener errorListener) {
        return new GoogleReverseGeocodeProxyRequest(sessionToken, whoAmI, tripId, clientDetails, latLng, apiKey,
                (response) -> responseListener.onResponse(AddressOfLocationMapper.INSTANCE.mapToGoogleGeocodeResponse(response)),
                errorListener);
    }
}
