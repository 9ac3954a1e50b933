package via.rider.features.map.models

import via.rider.features.map.MarkerMapElement
import via.rider.frontend.entity.location.ViaLatLng

/**
 * An intermediate stop of a route, drawn as a small dot in the route's [color].
 */
data class RouteStopModel(
    override val id: String,
    override val latLng: ViaLatLng,
    val color: Int,
    override val isAlwaysVisible: Boolean = false,
) : MarkerMapElement
