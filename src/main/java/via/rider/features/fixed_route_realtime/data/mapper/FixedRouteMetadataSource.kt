package via.rider.features.fixed_route_realtime.data.mapper

import via.rider.activities.multileg.MultilegLegInfo
import via.rider.features.trip_details.model.TripRouteUIModel

/**
 * Supplies the metadata attached to live ETA analytics events.
 */
interface FixedRouteMetadataSource {
    val serviceName: String
    /**
     * Called once for each newly reported ETA, with that ETA's route model.
     */
    fun getRouteLabel(route: TripRouteUIModel): String
    val multilegLeg: MultilegLegInfo?
}
