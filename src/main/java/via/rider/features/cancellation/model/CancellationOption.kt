/*
 * Four cancellation choices, one ride or the whole series, each with or without a fee.
 */
package via.rider.features.cancellation.model

sealed class CancellationOption() {
    object CancelRideWithoutFee : CancellationOption()
    object CancelRideSeriesWithoutFee : CancellationOption()
    data class CancelRideSeriesWithFee(val fee: String) : CancellationOption()
    data class CancelRideWithFee(val fee: String) : CancellationOption()
}
