/*
 * Builds an address geocode request that goes either straight to Google or through the backend, as
 * ProxyAwareRequestFactory decides when createRequest is called. The constructor stores the
 * address, the API key and a session token read from SessionHolder. On the proxy path
 * LocationOfAddressMapper turns each response into a GoogleGeocodeResponse, so listeners see one
 * type on both paths.
 */
package via.rider.frontend.request.google;

import android.content.Context;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.response.GoogleGeocodeResponse;
import via.rider.frontend.response.geocode.location_of_address.LocationOfAddressMapper;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;
import via.rider.util.SessionHolder;

public class GeocodeRequest extends ProxyAwareRequestFactory<GeocodeDirectRequest, GeocodeProxyRequest, GoogleGeocodeResponse> {

    /**
     * @param address - La dirección.
     * @param apiKey - The API Key
     */
    public GeocodeRequest(Context context, String address, String apiKey) {
        // The token is read once at construction, and every request this factory creates reuses
        // it.
        this.sessionToken = SessionHolder.from(context).getSessionToken();
        this.address = address;
        this.apiKey = apiKey;
    }

    @Override
    protected GeocodeDirectRequest getDirectRequest(ResponseListener<GoogleGeocodeResponse> responseListener,
                                                    ErrorListener errorListener) {
        // No caller or city details are needed on the direct path.
        return new GeocodeDirectRequest(sessionToken, address, apiKey, responseListener, errorListener);
    }

    @Override
    protected GeocodeProxyRequest getProxyRequest(WhoAmI whosAsking, Long cityId, ClientDetails clientDetails,
                                                  ResponseListener<GoogleGeocodeResponse> responseListener,
                                                  ErrorListener errorListener) {
        // This adapts the caller's listener: the proxy's LocationOfAddressResponse is mapped
        // before delivery, and errors pass through to the same error listener.
        return new GeocodeProxyRequest(sessionToken, whosAsking, cityId, clientDetails, address, apiKey,
                response -> responseListener.onResponse(LocationOfAddressMapper.INSTANCE.mapToGoogleGeocodeResponse(response)),
                errorListener);
    }

    private final String sessionToken;
    private final String address;
    private final String apiKey;
}
