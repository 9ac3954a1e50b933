package via.rider.features.map

import via.rider.frontend.entity.location.ViaLatLng

/**
 * A curved solid arc from [start] to [end] standing for a ride leg whose exact path is unknown.
 */
data class ArcRouteModel(
    override val id: String,
    override val start: ViaLatLng,
    override val end: ViaLatLng,
    val color: Int,
) : RouteSegment
