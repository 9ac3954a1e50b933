package via.rider.frontend.entity.location.poi;

/**
 * How accessible a station is.
 */
public enum StationAccessibilityStatus {
    ACCESSIBLE,
    PARTIAL_ACCESSIBILITY,
    NO_ACCESSIBILITY,
    UNKNOWN
}
