/*
 * Categories an analytics event reports through its getType method.
 */
package via.analytics.events;

public enum EventType {
    Navigation,
    Location,
    Search,
    Transaction,
    UserContent,
    UserPreference,
    Social,
    Other,
    Media,
}
