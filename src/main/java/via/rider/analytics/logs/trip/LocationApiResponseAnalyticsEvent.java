/*
 * Declares only a nested enum of two maps API providers.
 */
package via.rider.analytics.logs.trip;

public class LocationApiResponseAnalyticsEvent {

    public enum MapsApiProvider {
        SERVER_PROXY,
        GOOGLE;
    }
}
