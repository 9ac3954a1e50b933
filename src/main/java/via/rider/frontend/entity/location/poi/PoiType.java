package via.rider.frontend.entity.location.poi;

/**
 * Kinds of point of interest (the old POI list). The state machine stores them by ordinal, so the order is fixed.
 */
public enum PoiType {
    STATION,
    HUB,
    AIRPORT,
    LANDMARK,
    VIRTUAL_STOP,
    OTHER
}
