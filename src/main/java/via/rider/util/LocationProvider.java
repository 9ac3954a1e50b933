/*
 * Supplies the rider's location over the platform LocationManager through a lazily created
 * singleton bound to the application context. Fixes that callers set, or that requestLocation
 * receives, are held in lastLocation, and getLastLocation returns whichever of that and the
 * platform's newest cached fix is later. requestLocation answers at once when such a fix exists.
 * Otherwise it listens to GPS or network updates on the main looper and answers with the first
 * update, or after ten seconds with whatever getLastLocation then gives.
 */
package via.rider.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import via.rider.RiderApplication;
import via.rider.infra.logging.ViaLogger;

/**
 * The app's location provider, over the platform LocationManager. It keeps the newest fix it was
 * given or found, and answers one-off requests for a fix.
 */
public class LocationProvider implements ViaLocationProvider2 {

    private static final ViaLogger LOGGER = ViaLogger.getLogger(LocationProvider.class);
    /**
     * How long a one-off request waits for a fix before answering null.
     */
    private static final long REQUEST_TIMEOUT_MILLIS = 10_000L;

    /**
     * Receives the answer of requestLocation; the location is null when no fix came.
     */
    public interface LocationListener {
        void onLocationReceived(@Nullable Location location);
    }

    private static volatile LocationProvider sInstance;

    @Nullable
    private volatile Location lastLocation;
    private final Context context;

    private LocationProvider(@NonNull Context context) {
        // Holding the application context keeps the singleton from holding on to an activity; the
        // given context is used only when it has none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @NonNull
    public static LocationProvider getInstance() {
        if (sInstance == null) {
            // Double-checked locking on the volatile field creates a single instance even when
            // several threads call at once.
            synchronized (LocationProvider.class) {
                if (sInstance == null) {
                    sInstance = new LocationProvider(RiderApplication.getInstance());
                }
            }
        }
        return sInstance;
    }

    /**
     * Records a fix received elsewhere (e.g. from the map), so later answers use it.
     */
    public void setLastLocation(@Nullable Location location) {
        // A null fix is ignored, so an earlier fix is never cleared.
        if (location != null) {
            lastLocation = location;
        }
    }

    private boolean hasPermission() {
        return PermissionUtils.hasPermission(context, ViaPermission.Location);
    }

    @Nullable
    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    @Nullable
    @Override
    public Location getLastKnownLocation() {
        LocationManager manager = locationManager();
        if (manager == null || !hasPermission()) {
            return null;
        }
        Location best = null;
        try {
            // Only enabled providers are asked, and the fix with the largest getTime wins, so a
            // stale GPS fix loses to a fresher network one.
            List<String> providers = manager.getProviders(true);
            for (String provider : providers) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            LOGGER.warning("No permission to read the last known location", e);
        }
        return best;
    }

    @Nullable
    @Override
    public Location getLastLocation() {
        Location own = lastLocation;
        Location platform = getLastKnownLocation();
        if (own == null) {
            return platform;
        }
        if (platform == null) {
            return own;
        }
        // On a tie the own fix is kept; the platform fix replaces it only when strictly newer.
        return platform.getTime() > own.getTime() ? platform : own;
    }

    @Nullable
    @Override
    public Location getCurrentLocation() {
        return getLastLocation();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void requestLocation(@NonNull LocationListener listener) {
        // A cached fix of any age satisfies the request, and no fresh update is sought then.
        Location known = getLastLocation();
        if (known != null) {
            listener.onLocationReceived(known);
            return;
        }
        LocationManager manager = locationManager();
        if (manager == null || !hasPermission()) {
            listener.onLocationReceived(null);
            return;
        }
        // GPS is preferred over network; with neither enabled, the answer is null at once.
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            listener.onLocationReceived(null);
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        // The one-element array lets the update callback and the timeout share a flag. Both run on
        // the main looper, so whichever comes first answers and the other does nothing.
        final boolean[] answered = {false};
        final android.location.LocationListener update = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                // Updates are removed on the first callback so that this listener stops receiving
                // fixes.
                manager.removeUpdates(this);
                if (!answered[0]) {
                    answered[0] = true;
                    lastLocation = location;
                    listener.onLocationReceived(location);
                }
            }
        };
        try {
            manager.requestLocationUpdates(provider, 0L, 0f, update, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            LOGGER.warning("Location request failed", e);
            listener.onLocationReceived(null);
            return;
        }
        // On timeout the listener is given getLastLocation, which may still be null.
        handler.postDelayed(() -> {
            if (!answered[0]) {
                answered[0] = true;
                manager.removeUpdates(update);
                listener.onLocationReceived(getLastLocation());
            }
        }, REQUEST_TIMEOUT_MILLIS);
    }
}
