/*
 * Map element that holds a drop-off ETA label at a coordinate. The companion's type string leaves
 * out the Invisible prefix of the class name.
 */
package via.rider.features.van_route.model

import via.rider.features.map.LatLngMapElement
import via.rider.frontend.entity.location.ViaLatLng

data class InvisibleVanDropoffChipMarker(
    override val id: String,
    override val latLng: ViaLatLng,
    val etaText: String
) : LatLngMapElement {
    companion object {
        val type: String
            get() = "VanDropoffChipMarker"
    }
}
