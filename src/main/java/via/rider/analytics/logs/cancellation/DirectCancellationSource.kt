package via.rider.analytics.logs.cancellation

/** A cancellation the trip details screen runs itself, without handing it on as an event. */
object DirectCancellationSource : CancellationSource("direct")
