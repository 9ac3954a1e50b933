/*
 * Screens that can report a ride-unavailable event, each with its analytics string.
 */
package via.rider.features.timeslots.analytics

enum class ValidationRideNotAvailableSource(val value: String) {
    HOME("home_screen"),
    SEARCH("search_screen")
}
