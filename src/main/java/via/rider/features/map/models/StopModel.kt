package via.rider.features.map.models

import via.rider.features.map.MarkerMapElement
import via.rider.frontend.entity.location.ViaLatLng

/**
 * A public-transport stop with its [title].
 */
data class StopModel(
    override val id: String,
    override val latLng: ViaLatLng,
    val title: String? = null,
    override val isAlwaysVisible: Boolean = false,
) : MarkerMapElement
