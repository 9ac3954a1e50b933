package via.rider.util;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

public final class BearingUtils {

    private BearingUtils() {
    }

    /**
     * The heading from one point to another in degrees clockwise from north, in [0, 360): due east
     * is 90.
     */
    public static double computeBearing(LatLng from, LatLng to) {
        double heading = SphericalUtil.computeHeading(from, to);
        return (heading + 360d) % 360d;
    }
}
