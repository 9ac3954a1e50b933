package via.rider.features.map

import via.rider.frontend.entity.location.ViaLatLng

/**
 * A curved dashed arc from [start] to [end], drawn between the origin and destination before a
 * route is known.
 */
data class ArcModel(
    override val id: String,
    override val start: ViaLatLng,
    override val end: ViaLatLng,
    val color: Int,
) : RouteSegment
