/*
 * Predicate over the polygons package's own LatLng type, not the Google Maps one; returns true
 * when a point is accepted.
 */
package via.rider.interfaces;

import via.rider.features.polygons.LatLng;

public interface PolygonFilter {
    boolean accepts(LatLng point);
}
