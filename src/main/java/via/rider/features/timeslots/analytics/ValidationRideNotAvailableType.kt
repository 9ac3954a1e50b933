/*
 * Kinds of unavailable ride, whose strings fill the event's invalid_ride_type parameter.
 */
package via.rider.features.timeslots.analytics

enum class ValidationRideNotAvailableType(val value: String) {
    DEPART_TIMESLOT_NOT_AVAILABLE("scheduled_depart_time"),
    ON_DEMAND_NOT_AVAILABLE("on_demand"),
    SCHEDULED_NOT_AVAILABLE("scheduled")
}
