/*
 * Values captured when the cancel confirmation appears; every field may be null.
 */
package via.rider.analytics.logs.cancellation

data class OnCancelRideConfirmationShown(
    val fee: String?,
    val explanation: String?,
    val cancellationSource: CancellationSource?,
    val cancelRideAnalyticsData: CancelRideAnalyticsData?,
    val rideId: Long?,
)
