package via.rider.features.im_late.mapper

import via.rider.features.im_late.models.ImLateModel
import via.rider.features.trip_details.model.TransitLegUiModel
import via.rider.features.trip_details.model.TripRouteUIModel
import via.rider.features.trip_details.model.ViaRideLegUiModel
import via.rider.frontend.entity.ride.RideStatus

/**
 * Finds the ride the rider could be late for in a trip route: the first Via ride that comes after
 * a transit leg and is not yet boarded. Null when the trip has none.
 */
class ImLateDataObjectMapper {
    fun map(tripRoute: TripRouteUIModel): ImLateModel? {
        val legs = tripRoute.legs
        val firstTransitIndex = legs.indexOfFirst { it is TransitLegUiModel }
        if (firstTransitIndex < 0) return null
        val rideLeg =
            legs.drop(firstTransitIndex + 1)
                .filterIsInstance<ViaRideLegUiModel>()
                .firstOrNull { it.rideId != null && (it.rideStatus == null || it.rideStatus == RideStatus.PENDING || it.rideStatus == RideStatus.ACCEPTED) }
                ?: return null
        return ImLateModel(
            rideId = rideLeg.rideId ?: return null,
            proposalId = tripRoute.proposalUuid,
            pickupAddress = rideLeg.pickupText,
            dropoffAddress = rideLeg.dropoffText,
            pickupTimeMillis = null,
        )
    }
}
