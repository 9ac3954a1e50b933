package via.rider.analytics.logs.cancellation

/** A cancellation requested from the trip details screen and handed on to another handler. */
object TripDetailsCancellationOrigin : CancellationSource("trip_details")
