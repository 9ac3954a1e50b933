/*
 * Map element for the van itself, identified by id and position, with a fixed type string in its
 * companion.
 */
package via.rider.features.van_route.model

import via.rider.features.map.LatLngMapElement
import via.rider.frontend.entity.location.ViaLatLng

data class VanMarker(override val id: String, override val latLng: ViaLatLng) : LatLngMapElement {
    companion object {
        val type: String
            get() = "VanMarker"
    }
}
