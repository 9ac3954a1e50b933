package via.rider.analytics.logs.cancellation

/** Cancellation from the cancel-ride screen. */
object CancelRideScreen : CancellationSource("cancel_ride_screen")
