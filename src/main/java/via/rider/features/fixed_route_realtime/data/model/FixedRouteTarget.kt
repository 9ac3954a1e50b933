package via.rider.features.fixed_route_realtime.data.model

/**
 * A transit leg to follow live: the trips that can serve it, between the rider's boarding and
 * alighting stops, from the searched departure time (epoch seconds).
 */
data class FixedRouteTarget(
    val tripIds: List<String>,
    val fromStopId: String,
    val toStopId: String?,
    val queryDepartureTime: Long,
    val routeIds: List<String> = emptyList(),
)
