package via.rider.features.fixed_route_realtime.data.mapper

import via.rider.activities.multileg.MultiLegType
import via.rider.activities.multileg.isPt
import via.rider.activities.multileg.isViaType
import via.rider.features.fixed_route_realtime.data.model.FixedRouteTarget
import via.rider.frontend.entity.directions.DirectionsLeg

/**
 * Picks out of a trip's legs the transit legs that can be followed live, as polling targets.
 * As with TrackableLegChecker, a trip with any Via leg has nothing to track. A transit leg is
 * trackable when it names its trips and its boarding stop; its departure time is the leg's pickup
 * time (epoch seconds), or now when the leg gives none.
 */
class TrackableLegParser {

    fun parse(legs: List<DirectionsLeg>): List<FixedRouteTarget> {
        val types = legs.map { MultiLegType.fromType(it.type) }
        if (types.any { it?.isViaType() == true }) return emptyList()
        return legs.filterIndexed { index, _ -> types[index]?.isPt() == true }
            .mapNotNull { toTarget(it) }
    }

    private fun toTarget(leg: DirectionsLeg): FixedRouteTarget? {
        val tripIds = leg.tripIds?.takeIf { it.isNotEmpty() } ?: return null
        val fromStopId = leg.fromStopId?.takeIf { it.isNotBlank() } ?: return null
        return FixedRouteTarget(
            tripIds = tripIds,
            fromStopId = fromStopId,
            toStopId = leg.toStopId,
            queryDepartureTime = leg.pickupTime?.unixTime ?: (System.currentTimeMillis() / 1000L),
            routeIds = leg.routeIds.orEmpty(),
        )
    }
}
