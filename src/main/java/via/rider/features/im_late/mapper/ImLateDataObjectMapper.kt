package via.rider.features.im_late.mapper

import via.rider.activities.multileg.isPt
import via.rider.activities.multileg.isViaType
import via.rider.features.im_late.models.ImLateModel
import via.rider.features.trip_details.model.TransitLegUiModel
import via.rider.features.trip_details.model.TripRouteUIModel
import via.rider.features.trip_details.model.ViaRideLegUiModel
import via.rider.frontend.entity.ride.RideStatus
import via.rider.frontend.response.LegDetailsResponse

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

    /**
     * The same ride found in a legs-details answer: the first Via leg with a ride after a transit
     * leg that is not yet boarded. The answer has no addresses or proposal, so those stay null.
     */
    fun fromLegDetails(response: LegDetailsResponse): ImLateModel? {
        val legs = response.legs ?: return null
        val firstTransitIndex = legs.indexOfFirst { it.multiLegType?.isPt() == true }
        if (firstTransitIndex < 0) return null
        val rideLeg =
            legs.drop(firstTransitIndex + 1)
                .filter { it.multiLegType?.isViaType() == true }
                .firstOrNull { it.rideId != null && (it.rideStatus == null || it.rideStatus == RideStatus.PENDING || it.rideStatus == RideStatus.ACCEPTED) }
                ?: return null
        return ImLateModel(
            rideId = rideLeg.rideId ?: return null,
            proposalId = null,
            pickupAddress = null,
            dropoffAddress = null,
            pickupTimeMillis = rideLeg.pickupTime?.unixTime?.let { it * 1000L },
        )
    }
}
