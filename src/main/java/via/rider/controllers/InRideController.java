package via.rider.controllers;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

import via.rider.infra.logging.ViaLogger;

/**
 * Holds what the map shows while the rider is in the ride (the vehicle and the remaining route),
 * so it can be removed when the ride ends or the screen changes.
 */
public class InRideController {

    private static final ViaLogger LOGGER = ViaLogger.getLogger(InRideController.class);

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();

    /**
     * Removes every in-ride marker and polyline from the map.
     */
    public void clearInRide() {
        LOGGER.debug("clear in ride");
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
    }
}
