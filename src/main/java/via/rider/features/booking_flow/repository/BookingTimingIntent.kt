package via.rider.features.booking_flow.repository

/**
 * User intent for booking timing while in the booking flow.
 */
enum class BookingTimingIntent(val analyticsValue: String) {
    /**
     * DepartNow is the session default. The analytics strings are the reported values.
     */
    DepartNow("depart_now"),
    DepartLaterUnscheduled("depart_later_unscheduled")
}
