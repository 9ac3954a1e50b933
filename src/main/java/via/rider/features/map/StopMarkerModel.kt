package via.rider.features.map

import via.rider.frontend.entity.location.ViaLatLng

/**
 * A stop along the trip, drawn in [color].
 */
data class StopMarkerModel(
    override val id: String,
    override val latLng: ViaLatLng,
    val color: Int,
    override val isAlwaysVisible: Boolean = true,
) : MarkerMapElement
