/*
 * Turns a fee string and a cancel-all-rides flag into one of four cancellation options, treating a
 * null or empty fee as no fee.
 */
package via.rider.features.cancellation.mapper

import via.rider.features.cancellation.model.CancellationOption
import via.rider.features.cancellation.model.CancellationOption.CancelRideSeriesWithFee
import via.rider.features.cancellation.model.CancellationOption.CancelRideSeriesWithoutFee
import via.rider.features.cancellation.model.CancellationOption.CancelRideWithFee
import via.rider.features.cancellation.model.CancellationOption.CancelRideWithoutFee

class CancellationFeeMapper {
    fun map(cancellationFee: String?, shouldCancelAllRides: Boolean): CancellationOption {
        return when {
            // The empty-fee checks come first, so ("", true) gives CancelRideSeriesWithoutFee and
            // (null, false) gives CancelRideWithoutFee.
            shouldCancelAllRides && cancellationFee.isNullOrEmpty() -> CancelRideSeriesWithoutFee
            cancellationFee.isNullOrEmpty() -> CancelRideWithoutFee
            // The fee is known to be non-empty here, so it smart casts to String for the with-fee
            // options.
            shouldCancelAllRides -> CancelRideSeriesWithFee(cancellationFee)
            else -> CancelRideWithFee(cancellationFee)
        }
    }

}
