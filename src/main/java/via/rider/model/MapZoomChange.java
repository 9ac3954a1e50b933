package via.rider.model;

/**
 * Which way the map's zoom last moved across the street-level threshold.
 */
public enum MapZoomChange {
    NONE,
    ZOOM_IN,
    ZOOM_OUT
}
