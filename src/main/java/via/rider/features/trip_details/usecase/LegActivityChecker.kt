package via.rider.features.trip_details.usecase

import via.rider.features.trip_details.model.TripRouteLegItem2
import via.rider.frontend.entity.ride.RideStatus
import via.rider.frontend.request.LegsDetailsFlowType

/**
 * Use case to determine if a leg is currently active.
 * A leg is considered active if its flowType is not NEXT_RIDES and its rideStatus is not null or PENDING.
 */
class LegActivityChecker {
    operator fun invoke(leg: TripRouteLegItem2): Boolean {
        // Legs under NEXT_RIDES are never active, whatever their status. A missing status also
        // means not active.
        return leg.flowType != LegsDetailsFlowType.NEXT_RIDES &&
               leg.rideStatus != null &&
               leg.rideStatus != RideStatus.PENDING
    }
}
