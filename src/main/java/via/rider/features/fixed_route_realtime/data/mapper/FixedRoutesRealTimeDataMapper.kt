package via.rider.features.fixed_route_realtime.data.mapper

import android.content.Context
import via.rider.features.fixed_route_realtime.domain.FixedRouteRealTimeData
import via.rider.features.map.MapElements

/**
 * Turns the live fixed-route data into map elements: for each followed trip with a vehicle
 * position, its vehicle marker and the path to the rider's boarding stop.
 */
class FixedRoutesRealTimeDataMapper(
    private val context: Context,
    private val tripMapper: FixedRouteTripMapper,
) {
    /** Null when there is nothing live to draw. */
    fun map(realTimeData: FixedRouteRealTimeData): MapElements? {
        if (realTimeData.liveTrips.isEmpty()) return null
        val trackedTripIds = realTimeData.trackedTripIds
        val elements = tripMapper.buildMapItems(
            context = context,
            trips = realTimeData.liveTrips,
            trackedTripIds = trackedTripIds,
            primaryTripIds = trackedTripIds,
            fallbackColorByTripId = emptyMap(),
        )
        return elements.takeIf { it.models.isNotEmpty() }
    }
}
