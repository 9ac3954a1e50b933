/*
 * Click targets on the cancellation reason screen, each with its reported value.
 */
package via.rider.analytics.logs.cancellation

sealed class CancellationClick(val value: String) {

    object Continue : CancellationClick("continue")

    object KeepMyRide : CancellationClick("keep_my_ride")
}
