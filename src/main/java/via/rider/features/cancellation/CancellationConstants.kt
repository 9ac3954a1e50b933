package via.rider.features.cancellation

import via.rider.frontend.entity.ride.RideStatus

object CancellationConstants {
    /** Statuses in which the rider can still cancel, so a cancellation can still be reported. */
    @JvmField
    val CANCELLABLE_STATUSES: Set<RideStatus> = setOf(RideStatus.PENDING, RideStatus.ACCEPTED, RideStatus.CANCELLED)
}
