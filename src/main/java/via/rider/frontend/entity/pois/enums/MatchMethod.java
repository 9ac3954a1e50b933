package via.rider.frontend.entity.pois.enums;

/**
 * How a point-of-interest query matches its value.
 */
public enum MatchMethod {
    EQUAL
}
