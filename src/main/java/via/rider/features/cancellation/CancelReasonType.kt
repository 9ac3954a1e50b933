package via.rider.features.cancellation

/** Which cancellation reasons apply: those of a future (booked ahead) ride or of a live one. */
enum class CancelReasonType(val configValue: String) {
    FutureRide("future_ride"),
    LiveRide("live_ride"),
}
