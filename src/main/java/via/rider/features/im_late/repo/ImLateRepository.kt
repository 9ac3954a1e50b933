/*
 * Declares the suspending calls the late-rider flow uses to fetch cancellation details, cancel a
 * recurring prescheduled ride, and fetch ride details.
 */
package via.rider.features.im_late.repo

import via.rider.frontend.entity.im_late.GetRideDetailsResponse
import via.rider.frontend.entity.ride.RideSupplier
import via.rider.frontend.response.CancelPrescheduledRecurringSeriesRideResponse
import via.rider.frontend.response.GetCancellationDetailsResponse

interface ImLateRepository {

    suspend fun getCancellationDetails(rideSupplier: RideSupplier, rideId: Long): GetCancellationDetailsResponse
    suspend fun cancelRecurringPrescheduledRide(rideId: Long): CancelPrescheduledRecurringSeriesRideResponse
    /**
     * Takes a single ride id, and the implementation sends it as a one-element list.
     */
    suspend fun getRideDetails(rideId: Long): GetRideDetailsResponse
}
