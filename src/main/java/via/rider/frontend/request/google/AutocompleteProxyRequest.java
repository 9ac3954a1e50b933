package via.rider.frontend.request.google;

import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.Optional;

import retrofit2.Call;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.AutocompleteWithLocationWebReq;
import via.rider.frontend.response.geocode.search.SearchResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;
import via.rider.util.ClientUtil;

/**
 * Serves autocomplete through the backend geocode search API. The API key stored in the body is
 * not sent on this route.
 */
class AutocompleteProxyRequest extends ProxyBaseRequest<SearchResponse, AutocompleteWithLocationWebReq> {

    /**
     * @param whosAsking    - the caller's credentials
     * @param cityId        - the city id
     * @param clientDetails - the user's platform and version
     * @param address       - The text string on which place predictions will be based.
     * @param key           - the Google API key
     * @param radius        - (optional) The distance (in meters) within which to bias place results.
     * @param location      - The latitude and longitude around which to retrieve place information.
     */
    AutocompleteProxyRequest(WhoAmI whosAsking, Long cityId, ClientDetails clientDetails, String address, String key,
                             String radius, String location, ResponseListener<SearchResponse> responseListener, ErrorListener errorListener,
                             String sessionToken) {
        super(new AutocompleteWithLocationWebReq(key, address, radius, location, sessionToken),
                whosAsking, cityId, clientDetails, responseListener, errorListener);
    }


    // parses "latitude,longitude"; both are null if the location is missing or malformed
    private Pair<Double, Double> parseRequestLocation(AutocompleteWithLocationWebReq request) {
        // Latitude and longitude stay null unless the string splits into exactly two parts. For
        // example, "40.7,-74.0" gives (40.7, -74.0), while "40.7" gives (null, null).
        Double lat = null;
        Double lng = null;

        String locationString = request.getLocation();
        if (locationString != null) {
            String[] latLng = locationString.split(SEPARATOR);
            if (latLng.length == 2) {
                lat = Double.parseDouble(latLng[0]);
                lng = Double.parseDouble(latLng[1]);
            }
        }
        return new Pair<>(lat, lng);
    }

    @NonNull
    @Override
    protected Call<SearchResponse> getCall() {
        final AutocompleteWithLocationWebReq request = getRequestBody();
        final Pair<Double, Double> latLng = parseRequestLocation(request);
        // A null radius is sent as null. Otherwise the string is read as whole meters, so "500"
        // becomes 500.
        final Integer radius = Optional.ofNullable(request.getRadius())
                .map(Integer::parseInt)
                .orElse(null);

        // Arguments are positional and must follow getGeocodeSearch's parameter order. Latitude
        // and longitude may be null here.
        return getViaGeocodeApi().getGeocodeSearch(
                "lite", request.getAddress(), "places_only", "autocomplete",
                radius, 5, "google", latLng.first, latLng.second,
                ClientUtil.getClientId(getContext()),
                request.getSessionToken());
    }


    /**
     * The location string is expected in the form "latitude,longitude".
     */
    private static final String SEPARATOR = ",";
}
