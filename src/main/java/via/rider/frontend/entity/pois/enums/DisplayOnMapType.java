package via.rider.frontend.entity.pois.enums;

/**
 * How a point of interest is shown on the map.
 */
public enum DisplayOnMapType {
    DISPLAY_ICON_ONLY,
    DISPLAY_TEXT_ONLY,
    HIDE
}
