package via.rider.interfaces;

import via.rider.features.polygons.GeoPoint;

/**
 * Predicate over points: returns true when the given point passes this filter.
 */
public interface PolygonFilter {
    boolean accepts(GeoPoint point);
}
