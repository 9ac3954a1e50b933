/*
 * Reports the cancellation outcome for a ride and series, with any APIError.
 */
package via.rider.activities.nextrides

import via.rider.infra.frontend.error.APIError

data class CancelRideResult(
    val cancelled: Boolean,
    val rideId: Long,
    val seriesId: Long,
    val cancelAll: Boolean,
    val error: APIError?,
)
