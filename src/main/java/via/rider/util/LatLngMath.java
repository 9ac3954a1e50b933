package via.rider.util;

import android.content.Intent;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import via.rider.frontend.entity.location.ViaLatLng;

/**
 * Small geometry helpers on coordinates: distances, midpoints, conversions between the location
 * types, and whether a point lies in the service zone (the polygons last set with setZones).
 */
public final class LatLngMath {

    public static final String EXTRA_CURRENT_LOCATION_LAT = "via.rider.activities.MapActivity.EXTRA_CURRENT_LOCATION_LAT";
    public static final String EXTRA_CURRENT_LOCATION_LNG = "via.rider.activities.MapActivity.EXTRA_CURRENT_LOCATION_LNG";
    public static final String EXTRA_LOCATION_SOURCE = "via.rider.activities.MapActivity.EXTRA_LOCATION_SOURCE";

    private static volatile List<List<via.rider.features.polygons.LatLng>> sZones = Collections.emptyList();

    private LatLngMath() {
    }

    /**
     * The great-circle distance in meters.
     */
    public static float distanceMeters(@NonNull LatLng from, @NonNull LatLng to) {
        float[] results = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        return results[0];
    }

    /**
     * The point halfway between the two (plain average; fine for the short distances of a map
     * screen).
     */
    @NonNull
    public static LatLng midpoint(@NonNull LatLng a, @NonNull LatLng b) {
        return new LatLng((a.latitude + b.latitude) / 2d, (a.longitude + b.longitude) / 2d);
    }

    @Nullable
    public static ViaLatLng toViaLatLng(@Nullable Location location) {
        return location == null ? null : new ViaLatLng(location.getLatitude(), location.getLongitude());
    }

    @Nullable
    public static LatLng toLatLng(@Nullable ViaLatLng latLng) {
        return latLng == null ? null : new LatLng(latLng.getLat(), latLng.getLng());
    }

    @Nullable
    public static LatLng toLatLng(@Nullable Location location) {
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Adds the location (when known) and where it came from to the intent that opens the map, and
     * returns the same intent.
     */
    @NonNull
    public static Intent addLocationExtras(@NonNull Intent intent, @Nullable Location location, @Nullable Serializable source) {
        if (location != null) {
            intent.putExtra(EXTRA_CURRENT_LOCATION_LAT, location.getLatitude());
            intent.putExtra(EXTRA_CURRENT_LOCATION_LNG, location.getLongitude());
        }
        if (source != null) {
            intent.putExtra(EXTRA_LOCATION_SOURCE, source);
        }
        return intent;
    }

    /**
     * Sets the service zone polygons (each a list of vertices) that isInZone checks.
     */
    public static void setZones(@Nullable List<List<via.rider.features.polygons.LatLng>> zones) {
        sZones = zones == null ? Collections.emptyList() : zones;
    }

    /**
     * True when the point lies inside any of the service zone polygons.
     */
    public static boolean isInZone(@NonNull via.rider.features.polygons.LatLng point) {
        for (List<via.rider.features.polygons.LatLng> zone : sZones) {
            if (contains(zone, point)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ray casting: whether the point is inside the polygon given by its vertices.
     */
    public static boolean contains(@NonNull List<via.rider.features.polygons.LatLng> vertices,
                                   @NonNull via.rider.features.polygons.LatLng point) {
        boolean inside = false;
        int n = vertices.size();
        for (int i = 0, j = n - 1; i < n; j = i++) {
            via.rider.features.polygons.LatLng vi = vertices.get(i);
            via.rider.features.polygons.LatLng vj = vertices.get(j);
            boolean crosses = (vi.getLatitude() > point.getLatitude()) != (vj.getLatitude() > point.getLatitude());
            if (crosses) {
                double lngAtLat = (vj.getLongitude() - vi.getLongitude()) * (point.getLatitude() - vi.getLatitude())
                        / (vj.getLatitude() - vi.getLatitude()) + vi.getLongitude();
                if (point.getLongitude() < lngAtLat) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }
}
