package via.rider.analytics.logs.cancellation

/**
 * Posted on the event bus when the rider confirms the cancellation in the dialog, before the
 * cancel request goes out.
 */
data class CancellationConfirmedEvent(
    val source: CancellationSource,
    val rideId: Long,
    val analyticsData: CancellationAnalyticsData,
)
