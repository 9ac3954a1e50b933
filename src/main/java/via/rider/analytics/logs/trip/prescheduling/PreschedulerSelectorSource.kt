package via.rider.analytics.logs.trip.prescheduling

/** Identifies where the prescheduler selector was triggered from in the booking flow. */
enum class PreschedulerSelectorSource(val value: String) {
    /**
     * Each value is sent as the selector click event's source parameter.
     */
    Homepage("homepage"),
    SetDestination("set_destination")
}
