package via.rider.analytics.logs.cancellation

/**
 * name is the string CancelRideConfirmedEvent sends as cancel_source.
 */
sealed class CancellationSource(val name: String) {
    /** The same string as [name], under the name the analytics events read. */
    val value: String get() = name
}
