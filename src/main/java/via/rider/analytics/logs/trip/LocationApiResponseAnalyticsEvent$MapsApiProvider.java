package via.rider.analytics.logs.trip;

/**
 * Source that served a location API response: the server proxy or Google.
 */
public enum LocationApiResponseAnalyticsEvent$MapsApiProvider {
    SERVER_PROXY,
    GOOGLE;
}
