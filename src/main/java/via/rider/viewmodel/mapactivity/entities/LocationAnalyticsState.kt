/*
 * The two analytics states a location selection can be reported in.
 */
package via.rider.viewmodel.mapactivity.entities

enum class LocationAnalyticsState {
    ReadyForBooking,
    OutOfZone
}
