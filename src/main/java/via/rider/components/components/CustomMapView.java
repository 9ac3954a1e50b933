package via.rider.components.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashSet;
import java.util.Set;

/**
 * The main map. It keeps its GoogleMap once ready, the padding set on it and the markers added
 * through it, and animates the camera of that map.
 */
public class CustomMapView extends MapView {

    /** Whether a state draws the straight (geodesic) line between two points, hides it, or leaves it. */
    public enum GeodesicLineAction {
        SHOW,
        HIDE,
        NONE
    }

    @Nullable
    private GoogleMap googleMap;
    private final Set<Marker> markers = new HashSet<>();
    private int mapPaddingLeft;
    private int mapPaddingTop;
    private int mapPaddingRight;
    private int mapPaddingBottom;

    public CustomMapView(Context context) {
        super(context);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Keeps the map that getMapAsync delivered; padding set before it arrives is applied to it. */
    public void setGoogleMap(@Nullable GoogleMap googleMap) {
        this.googleMap = googleMap;
        if (googleMap != null) {
            googleMap.setPadding(mapPaddingLeft, mapPaddingTop, mapPaddingRight, mapPaddingBottom);
        }
    }

    public void setMapPadding(int left, int top, int right, int bottom) {
        mapPaddingLeft = left;
        mapPaddingTop = top;
        mapPaddingRight = right;
        mapPaddingBottom = bottom;
        if (googleMap != null) {
            googleMap.setPadding(left, top, right, bottom);
        }
    }

    public int getMapPaddingLeft() {
        return mapPaddingLeft;
    }

    public int getMapPaddingTop() {
        return mapPaddingTop;
    }

    public int getMapPaddingRight() {
        return mapPaddingRight;
    }

    public int getMapPaddingBottom() {
        return mapPaddingBottom;
    }

    /** Adds a marker to the map and remembers it; null when the map is not ready. */
    @Nullable
    public Marker addMarker(MarkerOptions options) {
        if (googleMap == null) {
            return null;
        }
        Marker marker = googleMap.addMarker(options);
        if (marker != null) {
            markers.add(marker);
        }
        return marker;
    }

    public boolean containsMarker(Marker marker) {
        return markers.contains(marker);
    }

    /** Animates the map's camera; does nothing while the map is not ready. */
    public void animateCamera(CameraUpdate update, @Nullable GoogleMap.CancelableCallback callback) {
        if (googleMap != null) {
            googleMap.animateCamera(update, callback);
        }
    }
}
