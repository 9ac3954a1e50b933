package via.rider.features.fixed_route_realtime.data.model

import via.rider.frontend.entity.location.ViaLatLng

/** The trips of the last poll, with the route polyline of the first of them. */
data class TripsSnapshot(
    val nextPollTs: Long?,
    val polyline: List<ViaLatLng>?,
    val trips: List<FixedRouteTrip>,
)
