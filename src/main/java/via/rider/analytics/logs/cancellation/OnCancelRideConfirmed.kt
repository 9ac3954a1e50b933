/*
 * Confirmed cancellation data: the source is required, while the ride id and analytics data are
 * optional.
 */
package via.rider.analytics.logs.cancellation

data class OnCancelRideConfirmed(
    val source: CancellationSource,
    val rideId: Long?,
    val cancelRideAnalyticsData: CancelRideAnalyticsData?,
)
