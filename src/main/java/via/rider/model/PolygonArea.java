/*
 * Holds a list of polygons, each a list of LatLng points, with a zoom level and center point; only
 * the polygons are exposed.
 */
package via.rider.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class PolygonArea {
    private List<List<LatLng>> polygons;
    private double zoom;
    private LatLng center;

    public PolygonArea(List<List<LatLng>> polygons, double zoom, LatLng center) {
        this.polygons = polygons;
        this.zoom = zoom;
        this.center = center;
    }

    public List<List<LatLng>> getPolygons() {
        return polygons;
    }
}
