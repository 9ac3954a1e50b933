package via.rider.analytics.logs.cancellation

/**
 * Posted on the event bus when the cancellation confirmation dialog is shown, with the fee it shows.
 */
data class CancellationDialogShownEvent(
    val cancellationFee: String?,
    val feeExplanation: String?,
    val source: CancellationSource,
    val analyticsData: CancellationAnalyticsData,
    val rideId: Long,
)
