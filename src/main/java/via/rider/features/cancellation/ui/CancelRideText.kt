/*
 * Picks the confirm-button label for a cancellation: a plain yes when the fee is null or empty,
 * otherwise a fee-formatted string for one ride or for the series.
 */
package via.rider.features.cancellation.ui

import android.content.Context
import warwick.uni.R

object CancelRideText {
    fun getCancelText(
        cancellationFee: String?,
        context: Context,
        shouldCancelAllRides: Boolean
    ) = buildCancelText(cancellationFee, context, shouldCancelAllRides)

    private fun buildCancelText(
        cancellationFee: String?,
        context: Context,
        shouldCancelAllRides: Boolean
    ) = if (cancellationFee.isNullOrEmpty()) {
        context.getString(R.string.cancel_ride_yes)
    } else {
        // The series flag only matters when a fee is shown.
        if (shouldCancelAllRides) {
            context.getString(R.string.cancel_ride_series_for_fee, cancellationFee)
        } else {
            context.getString(R.string.cancel_ride_for_fee, cancellationFee)
        }
    }
}
