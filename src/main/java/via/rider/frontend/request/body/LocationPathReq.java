package via.rider.frontend.request.body;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

/**
 * This is a request's forwarded parameters:
 *
 * - path - A single "lat,lng" coordinate pair built from the given point.
 *
 * - interpolate - Always sent as true; the constructor argument is not used.
 *
 * - key - The API key.
 */
public class LocationPathReq extends BaseReq {

    private String mPath;
    private boolean mInterpolate;
    private String mKey;

    public LocationPathReq(@NonNull LatLng point,
                           @NonNull boolean interpolate,
                           @NonNull String key) {
        super(null);

        // Each coordinate is formatted by Double.toString, so (40.5, -73.25) gives "40.5,-73.25".
        // Very small or very large magnitudes come out in E notation, such as 1.0E-4.
        mPath = point.latitude + "," + point.longitude;
        mInterpolate = true;
        mKey = key;
    }

    public boolean getInterpolate() {
        return mInterpolate;
    }

    public String getKey() {
        return mKey;
    }

    public String getPath() {
        return mPath;
    }
}
