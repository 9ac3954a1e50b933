package via.rider.features.trip_details.model

import via.rider.activities.multileg.MultiLegType
import via.rider.features.intermodal.model.LegStatusProvider
import via.rider.features.intermodal.model.MultiLegTypeProvider
import via.rider.frontend.entity.ride.RideStatus

/**
 * A Via leg as the legs-details response describes it, before the live ride details are applied
 * to it (see TripRouteMapper.mapViaLeg). rideId is null until the ride is booked.
 */
data class ViaLegItem(
    val rideId: Long?,
    val rideStatus: RideStatus? = null,
    val pickupText: String? = null,
    val pickupTime: String? = null,
    val dropoffText: String? = null,
    val dropoffTime: String? = null,
) : MultiLegTypeProvider, LegStatusProvider {
    override val multiLegType: MultiLegType
        get() = MultiLegType.VIA

    override val legStatus: RideStatus?
        get() = rideStatus
}
