/*
 * Builds an address autocomplete request that is sent either straight to Google or through the
 * backend geocode search, as ProxyAwareRequestFactory decides. The address, key, radius, location
 * and a session token read at construction are kept in final fields and passed unchanged to
 * whichever request is built. The proxy request yields a SearchResponse, which
 * SearchResponseMapper converts so callers receive a GoogleGeocodeWebResponse on both paths.
 */
package via.rider.frontend.request.google;

import android.content.Context;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.response.GoogleGeocodeWebResponse;
import via.rider.frontend.response.geocode.search.SearchResponseMapper;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;
import via.rider.util.SessionHolder;

public class GeocodeAutocompleteRequest extends ProxyAwareRequestFactory<AutocompleteDirectRequest, AutocompleteProxyRequest, GoogleGeocodeWebResponse> {

    /**
     * @param address  - The text string on which place predictions will be based.
     * @param key      - the Google API key
     * @param radius   - (optional) The distance (in meters) within which to bias place results.
     * @param location - The latitude and longitude around which to retrieve place information.
     */
    public GeocodeAutocompleteRequest(Context context, String address, String key, String radius, String location) {
        // The token is read once, so all requests from this factory share it.
        this.sessionToken = SessionHolder.from(context).getSessionToken();
        this.address = address;
        this.key = key;
        // On the proxy path this is parsed with Integer.parseInt, so it must be a whole number of
        // meters such as "500". A null radius means no radius is sent.
        this.radius = radius;
        // This is expected as "latitude,longitude". The proxy path splits it on the comma and
        // sends null coordinates when the string is null or doesn't split into exactly two parts.
        this.location = location;
    }

    @Override
    protected AutocompleteDirectRequest getDirectRequest(ResponseListener<GoogleGeocodeWebResponse> responseListener,
                                                         ErrorListener errorListener) {
        // The direct request takes the session token as its last argument, after the listeners.
        return new AutocompleteDirectRequest(address, key, radius, location, responseListener,
                errorListener, sessionToken);
    }

    @Override
    protected AutocompleteProxyRequest getProxyRequest(WhoAmI whosAsking, Long cityId, ClientDetails clientDetails,
                                                       ResponseListener<GoogleGeocodeWebResponse> responseListener,
                                                       ErrorListener errorListener) {
        // This wraps the caller's listener so that each SearchResponse is mapped before delivery.
        // The error listener is passed through unchanged.
        return new AutocompleteProxyRequest(whosAsking, cityId, clientDetails, address, key, radius, location,
                response -> responseListener
                        .onResponse(SearchResponseMapper.INSTANCE
                                .mapToGoogleGeocodeWebResponse(response)), errorListener, sessionToken);
    }

    private final String sessionToken;
    private final String address;
    private final String key;
    private final String radius;
    private final String location;
}
