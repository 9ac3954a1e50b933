package via.rider.controllers.googlemap;

import android.app.Activity;

import com.google.android.gms.maps.GoogleMap;

import via.rider.infra.logging.ViaLogger;

/**
 * The map screen's hold on its GoogleMap: keeps the camera state up to date, owns the marker
 * animations and clears what was drawn.
 */
public class GoogleMapController extends BaseMapController {

    private static final ViaLogger LOGGER = ViaLogger.getLogger(GoogleMapController.class);

    private final MapCameraState cameraState = new MapCameraState();
    private final MarkerAnimationController markerAnimationController;

    public GoogleMapController(Activity activity, GoogleMap googleMap) {
        super(activity, googleMap);
        markerAnimationController = new MarkerAnimationController(this);
        onMapReady();
    }

    @Override
    public void setGoogleMap(GoogleMap googleMap) {
        super.setGoogleMap(googleMap);
        onMapReady();
    }

    private void onMapReady() {
        if (googleMap == null) {
            return;
        }
        cameraState.update(googleMap.getCameraPosition());
        // The camera listeners themselves belong to MapCameraController; the state is refreshed
        // when the map has loaded and whenever someone asks for a fresh value.
        googleMap.setOnMapLoadedCallback(this::refreshCameraState);
    }

    /**
     * Reads the camera position again and publishes it.
     */
    public void refreshCameraState() {
        if (googleMap != null) {
            cameraState.update(googleMap.getCameraPosition());
        }
    }

    public MapCameraState getCameraState() {
        return cameraState;
    }

    public MarkerAnimationController getMarkerAnimationController() {
        return markerAnimationController;
    }

    /**
     * Removes every marker, polyline and polygon from the map and stops marker animations.
     */
    public void clearMap() {
        LOGGER.debug("clear map");
        markerAnimationController.cancelAll();
        if (googleMap != null) {
            googleMap.clear();
        }
    }
}
