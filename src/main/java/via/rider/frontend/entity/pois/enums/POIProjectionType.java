package via.rider.frontend.entity.pois.enums;

/**
 * How much of a point of interest the backend returns.
 */
public enum POIProjectionType {
    FULL
}
