package via.rider.analytics.logs.cancellation

import via.rider.features.trip_details.model.TripDetailsRideType

/**
 * What the trip details screen knows about the ride being cancelled, for the cancellation events:
 * the ride type of the trip, its proposal id and the trip ride id of the chosen leg.
 */
data class CancellationAnalyticsData(
    val rideType: TripDetailsRideType? = null,
    val proposalId: String? = null,
    val rideId: Long? = null,
    val cancelAction: CancelAction? = CancelAction.CANCEL_RIDE,
)
