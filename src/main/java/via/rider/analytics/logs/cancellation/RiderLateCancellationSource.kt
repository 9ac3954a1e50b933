package via.rider.analytics.logs.cancellation

/** Cancellation because the rider is late (intermodal second leg); it skips reason selection. */
object RiderLateCancellationSource : CancellationSource("rider_late")
