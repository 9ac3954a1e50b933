package via.rider.util.address.finder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

import via.rider.frontend.entity.location.ViaLatLng;
import via.rider.model.AddressType;

/**
 * A request to turn a point into an address, for one kind of address (pickup, drop-off...). The
 * timestamp orders requests, so a finder can drop a stale answer when a newer request of the same
 * type was made.
 */
public class AddressRequest {

    @NonNull
    private final ViaLatLng latLng;
    @Nullable
    private final AddressType type;
    private final long timestamp;

    public AddressRequest(@NonNull ViaLatLng latLng, @Nullable AddressType type) {
        this(latLng, type, System.nanoTime());
    }

    public AddressRequest(@NonNull ViaLatLng latLng, @Nullable AddressType type, long timestamp) {
        this.latLng = latLng;
        this.type = type;
        this.timestamp = timestamp;
    }

    /**
     * The point to look up.
     */
    @NonNull
    public ViaLatLng getLocale() {
        return latLng;
    }

    @NonNull
    public ViaLatLng getLatLng() {
        return latLng;
    }

    /**
     * The point as "lat,lng", the form the geocoding requests take.
     */
    @NonNull
    public String getLocation() {
        return String.format(Locale.US, "%f,%f", latLng.getLat(), latLng.getLng());
    }

    @Nullable
    public AddressType getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
