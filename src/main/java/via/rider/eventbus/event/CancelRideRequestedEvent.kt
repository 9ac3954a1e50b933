package via.rider.eventbus.event

import via.rider.analytics.logs.cancellation.CancellationAnalyticsData
import via.rider.analytics.logs.cancellation.CancellationSource
import via.rider.frontend.entity.ride.RideStatus

/**
 * Asks whoever handles cancellation for the current screen to cancel the ride; posted when the
 * requesting screen does not run the cancellation itself.
 */
data class CancelRideRequestedEvent(
    val source: CancellationSource,
    val analyticsData: CancellationAnalyticsData,
    val rideId: Long,
    val rideStatus: RideStatus?,
)
