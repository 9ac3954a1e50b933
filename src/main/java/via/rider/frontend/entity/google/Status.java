package via.rider.frontend.entity.google;

/**
 * The status a Google Maps web service (geocoding, places) answers with.
 */
public enum Status {
    OK,
    ZERO_RESULTS,
    OVER_QUERY_LIMIT,
    REQUEST_DENIED,
    INVALID_REQUEST,
    UNKNOWN_ERROR,
    NOT_FOUND
}
