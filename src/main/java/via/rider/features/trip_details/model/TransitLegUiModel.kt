package via.rider.features.trip_details.model

import via.rider.activities.multileg.MultiLegType
import via.rider.features.intermodal.model.LegStatusProvider
import via.rider.features.intermodal.model.MultiLegTypeProvider
import via.rider.frontend.entity.ride.RideStatus

/** A public-transport leg of the trip route. */
data class TransitLegUiModel(
    override val multiLegType: MultiLegType?,
    val lineName: String? = null,
    val departureStop: String? = null,
    val departureTime: String? = null,
    val arrivalStop: String? = null,
    val arrivalTime: String? = null,
    val tripIds: List<String> = emptyList(),
    override val legStatus: RideStatus? = null,
) : MultiLegTypeProvider, LegStatusProvider
