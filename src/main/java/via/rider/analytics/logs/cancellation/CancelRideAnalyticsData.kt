/*
 * Optional cancellation details with defaults, so callers set only what they know; the action
 * defaults to CANCEL_RIDE.
 */
package via.rider.analytics.logs.cancellation

import via.rider.features.trip_details.model.TripDetailsRideType

data class CancelRideAnalyticsData(
    val rideType: TripDetailsRideType? = null,
    val proposalUuid: String? = null,
    val pickupTs: Long? = null,
    val cancelAction: CancelAction = CancelAction.CANCEL_RIDE
)
