package via.rider.util;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Where the device is. All getters answer at once from what is known; none waits for a fix.
 */
public interface ViaLocationProvider2 {

    /**
     * The newest fix any provider of the platform has; null when none (or no permission).
     */
    @Nullable
    Location getLastKnownLocation();

    /**
     * The newest fix this provider received, else the platform's last known one.
     */
    @Nullable
    Location getLastLocation();

    /**
     * The location to use now: the same as getLastLocation.
     */
    @Nullable
    Location getCurrentLocation();

    /**
     * Answers with a fix: at once when one is known, else with the next one, or null when no fix
     * comes (no permission or no provider).
     */
    void requestLocation(@NonNull LocationProvider.LocationListener listener);
}
