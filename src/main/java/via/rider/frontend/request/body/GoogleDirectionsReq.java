/*
 * Holds the inputs for a directions lookup: a session token, an API key and two LatLng points that
 * the getters render as "latitude,longitude" strings. No client details are given; the superclass
 * receives null.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.android.gms.maps.model.LatLng;

public class GoogleDirectionsReq extends BaseReq {

    private final String mSessionToken;
    private final LatLng mOrigin;
    private final LatLng mDestination;
    private final String mApiKey;

    @JsonCreator
    public GoogleDirectionsReq(String sessionToken, LatLng origin, LatLng destination, String apiKey) {
        super(null);
        mSessionToken = sessionToken;
        mOrigin = origin;
        mDestination = destination;
        mApiKey = apiKey;
    }

    /**
     * Replaces every comma with a dot, so each coordinate uses a dot as its decimal mark and the
     * two coordinates can be joined with a comma unambiguously.
     */
    private static String formatCoordinate(double coordinate) {
        return String.valueOf(coordinate).replaceAll(",", ".");
    }

    public String getApiKey() {
        return mApiKey;
    }

    public String getDestination() {
        // For a destination at 40.75, -73.99 this returns "40.75,-73.99". A null mDestination
        // throws NullPointerException here.
        return formatCoordinate(mDestination.latitude) + "," + formatCoordinate(mDestination.longitude);
    }

    public String getOrigin() {
        return formatCoordinate(mOrigin.latitude) + "," + formatCoordinate(mOrigin.longitude);
    }

    public String getSessionToken() {
        return mSessionToken;
    }
}
