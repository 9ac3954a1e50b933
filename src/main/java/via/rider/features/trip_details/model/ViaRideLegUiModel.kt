package via.rider.features.trip_details.model

import via.rider.activities.multileg.MultiLegType
import via.rider.features.intermodal.model.LegStatusProvider
import via.rider.features.intermodal.model.MultiLegTypeProvider
import via.rider.frontend.entity.ride.RideStatus

/**
 * A Via ride leg of the trip route. rideId is the ride of this leg; tripRideId is the ride id the
 * trip reports for analytics (the same ride, as the backend's trip knows it).
 */
data class ViaRideLegUiModel(
    val rideId: Long?,
    val tripRideId: Long? = rideId,
    val rideStatus: RideStatus? = null,
    val title: String? = null,
    val pickupText: String? = null,
    val pickupTime: String? = null,
    val dropoffText: String? = null,
    val dropoffTime: String? = null,
    val driverDetails: DriverDetailsUiModel? = null,
) : MultiLegTypeProvider, LegStatusProvider {
    override val multiLegType: MultiLegType
        get() = MultiLegType.VIA

    override val legStatus: RideStatus?
        get() = rideStatus
}
