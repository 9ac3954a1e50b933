package via.rider.controllers.googlemap;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

import via.rider.infra.logging.ViaLogger;

/**
 * Keeps the polylines and markers that visualize the ride on the map, so they can be removed
 * without clearing everything else the map shows.
 */
public class RideVisualizationController {

    private static final ViaLogger LOGGER = ViaLogger.getLogger(RideVisualizationController.class);

    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();

    /**
     * Removes the ride's polylines; its markers go too when clearMarkers is set.
     */
    public void clearVisualization(boolean clearMarkers) {
        LOGGER.debug("clear visualization, markers: " + clearMarkers);
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
        if (clearMarkers) {
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
        }
    }
}
