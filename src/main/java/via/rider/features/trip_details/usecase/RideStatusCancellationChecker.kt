package via.rider.features.trip_details.usecase

import via.rider.features.cancellation.CancellationConstants
import via.rider.frontend.entity.ride.RideStatus

/**
 * Returns true if rideStatus is null or not in the cancellable statuses list.
 */
class RideStatusCancellationChecker {
    operator fun invoke(rideStatus: RideStatus?): Boolean {
        // A null status is treated as not cancellable, so this returns true.
        return rideStatus?.let { it !in CancellationConstants.CANCELLABLE_STATUSES } ?: true
    }
}
