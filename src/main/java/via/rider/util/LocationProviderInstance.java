package via.rider.util;

import androidx.annotation.NonNull;

/**
 * Access to the app's location provider for code that is not injected.
 */
public final class LocationProviderInstance {

    private LocationProviderInstance() {
    }

    @NonNull
    public static ViaLocationProvider2 getInstance() {
        return LocationProvider.getInstance();
    }
}
