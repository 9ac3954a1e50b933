/*
 * Carries the inputs for cancelling a ride in a recurring series: ids, ride count, single-ride
 * flag, optional proposal, sub-service, reason and fee texts, plus the series and ride objects.
 */
package via.rider.activities.nextrides

import via.rider.features.cancellation.CancelReason
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeries
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeriesRide

data class CancelRideData(
    val seriesId: Long,
    val ridesNumber: Int,
    val isSingleRide: Boolean,
    val rideId: Long,
    val proposalId: String?,
    val subService: String?,
    val cancelReason: CancelReason?,
    val cancelFee: String?,
    val cancelFeeExplanation: String?,
    val series: PrescheduledRecurringSeries,
    val ride: PrescheduledRecurringSeriesRide,
)
