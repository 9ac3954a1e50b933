/*
 * Turns an optional fee and the all-rides flag into a confirm-button label. It uses the mapper's
 * CancellationOption to choose among four strings.
 */
package via.rider.features.cancellation.usecase

import android.content.Context
import via.rider.features.cancellation.mapper.CancellationFeeMapper
import via.rider.features.cancellation.model.CancellationOption
import warwick.uni.R

class CancelButtonLabelProvider(
    private val context: Context,
    private val mapper: CancellationFeeMapper,
) {
    fun getYesButtonLabel(
        cancellationFee: String?,
        shouldCancelAllRides: Boolean,
    ): String {
        // The without-fee branches yield only a resource id for this outer getString. The with-fee
        // branches return a formatted string from the function directly, because they need the fee
        // as an argument.
        return context.getString(
            when (val buttonType = mapper.map(cancellationFee, shouldCancelAllRides)) {
                is CancellationOption.CancelRideSeriesWithoutFee -> {
                    R.string.cancelRideSeriesYesActionTitle
                }

                is CancellationOption.CancelRideWithoutFee -> {
                    R.string.cancelRideYesActionTitle
                }

                is CancellationOption.CancelRideSeriesWithFee -> {
                    return context.getString(
                        R.string.cancelRideSeriesYesActionTitleWithFee,
                        buttonType.fee,
                    )
                }

                is CancellationOption.CancelRideWithFee -> {
                    return context.getString(
                        R.string.cancelRideYesActionTitleWithFee,
                        buttonType.fee,
                    )
                }
            },
        )
    }
}
