package via.rider.eventbus.event

import via.rider.analytics.logs.cancellation.CancelRideAnalyticsData
import via.rider.analytics.logs.cancellation.CancellationSource
import via.rider.frontend.entity.ride.RideStatus
import via.rider.frontend.response.GetCancellationDetailsResponse

/**
 * Event containing cancellation details.
 */
class CancellationEvent
/**
 * cancellationSource has no default, so every generated overload still requires it.
 */
@JvmOverloads //The annotation makes the constructor's default arguments usable from Java.
/**
 * @param rideId ID of the ride being cancelled, if known.
 * @param rideStatus Status of the ride being cancelled, if known.
 * */
constructor(
    val response: GetCancellationDetailsResponse? = null,
    val cancellationSource: CancellationSource,
    val analyticsData: CancelRideAnalyticsData? = null,
    private val rideId: Long? = null,
    private val rideStatus: RideStatus? = null,
) {
    // Example: rideId null with default 42 gives 42. rideId 7 gives 7 whatever the default. Both
    // null gives null.
    fun getRideIdOrDefault(default: Long?): Long? =
        rideId
            ?: default
}
