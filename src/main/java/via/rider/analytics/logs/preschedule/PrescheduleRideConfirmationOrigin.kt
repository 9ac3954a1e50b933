package via.rider.analytics.logs.preschedule

/**
 * Where the prebooked-ride confirmation was shown from.
 */
enum class PrescheduleRideConfirmationOrigin(val value: String) {
    BookingFlow("booking_flow"),
    Proposal("proposal"),
    Deeplink("deeplink"),
    RecurringSeries("recurring_series"),
}
