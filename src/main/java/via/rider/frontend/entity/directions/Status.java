package via.rider.frontend.entity.directions;

/**
 * The status a Google directions or Street View metadata answer carries.
 */
public enum Status {
    OK,
    ZERO_RESULTS,
    NOT_FOUND,
    OVER_QUERY_LIMIT,
    REQUEST_DENIED,
    INVALID_REQUEST,
    UNKNOWN_ERROR,
    MAX_WAYPOINTS_EXCEEDED
}
