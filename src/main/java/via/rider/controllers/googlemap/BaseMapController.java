package via.rider.controllers.googlemap;

import android.app.Activity;
import android.content.res.Resources;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import via.rider.RiderApplication;

/**
 * Base of the controllers that act on the map screen's GoogleMap. Holds the activity and the map;
 * a new map (after the map view is recreated) is handed over with {@link #setGoogleMap}.
 */
public abstract class BaseMapController {

    protected Activity activity;
    protected GoogleMap googleMap;

    public BaseMapController(Activity activity, GoogleMap googleMap) {
        this.activity = activity;
        this.googleMap = googleMap;
    }

    public void setGoogleMap(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    @Nullable
    public GoogleMap getGoogleMap() {
        return googleMap;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Resources of the hosting activity (sizes, orientation, display metrics).
     */
    public Resources getResources() {
        return activity.getResources();
    }

    /**
     * The point the camera looks at, or null before the map is there.
     */
    @Nullable
    public LatLng getCameraTarget() {
        return googleMap != null ? googleMap.getCameraPosition().target : null;
    }

    /**
     * Posts an event on the app's event bus.
     */
    public void postEvent(Object event) {
        RiderApplication.getInstance().getEventBus().post(event);
    }
}
