package via.rider.activities;

import androidx.annotation.Nullable;

import via.rider.frontend.entity.location.ViaLatLng;

/**
 * Base of the main (map) screens. The current location is the last one a screen reported, so it
 * is null until the map has a fix.
 */
public abstract class ViaRiderActivity extends ViaBaseActivity {

    @Nullable
    private static volatile ViaLatLng currentLocation;

    @Nullable
    public static ViaLatLng getCurrentLocation() {
        return currentLocation;
    }

    public static void setCurrentLocation(@Nullable ViaLatLng location, @Nullable String source) {
        currentLocation = location;
        setLastLocation(location, source);
    }
}
