package via.rider.util;

import android.content.Context;

import java.util.UUID;

/**
 * Holds the session token that groups the address lookups (autocomplete, geocoding, place
 * details) of one search, so the geocoding service bills and ranks them as one session. A new
 * token is started after a place is resolved.
 */
public final class SessionHolder {

    private static SessionHolder instance;

    private String sessionToken = newToken();

    private SessionHolder() {
    }

    /**
     * The application-wide holder. The context is taken for the callers' convenience; the holder
     * keeps no reference to it.
     */
    public static synchronized SessionHolder from(Context context) {
        if (instance == null) {
            instance = new SessionHolder();
        }
        return instance;
    }

    public synchronized String getSessionToken() {
        return sessionToken;
    }

    /**
     * Ends the current session: later lookups carry a new token.
     */
    public synchronized void refresh() {
        sessionToken = newToken();
    }

    /**
     * Starts the first session of this run of the app.
     */
    public void initDeviceTrips() {
        refresh();
    }

    private static String newToken() {
        return UUID.randomUUID().toString();
    }
}
