package via.rider.features.van_route.model

import via.rider.features.map.PolylineMapElement
import via.rider.frontend.entity.location.ViaLatLng

/** The van's remaining route, drawn while the rider waits for or rides in the van. */
data class VanRoutePolylineModel(
    override val id: String,
    override val latLngList: List<ViaLatLng>,
) : PolylineMapElement {
    companion object {
        const val ID = "VanRoutePolyline"
    }
}
