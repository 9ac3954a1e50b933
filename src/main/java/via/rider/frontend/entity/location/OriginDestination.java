/*
 * Pairs a Google Maps origin and destination with the time, in epoch milliseconds, at which the
 * pair was created.
 */
package via.rider.frontend.entity.location;

import com.google.android.gms.maps.model.LatLng;

public class OriginDestination {
    private final long mTimestamp;
    private final LatLng mOrigin;
    private final LatLng mDestination;

    public OriginDestination(LatLng origin, LatLng destination) {
        // Read from the clock here rather than passed in, so it always marks construction time and
        // cannot be set later.
        mTimestamp = System.currentTimeMillis();
        mOrigin = origin;
        mDestination = destination;
    }

    public LatLng getDestination() {
        return mDestination;
    }

    public LatLng getOrigin() {
        return mOrigin;
    }

    public long getTimestamp() {
        return mTimestamp;
    }
}
