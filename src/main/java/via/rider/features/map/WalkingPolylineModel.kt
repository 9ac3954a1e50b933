package via.rider.features.map

import via.rider.frontend.entity.location.ViaLatLng

/**
 * A walking leg along the streets, drawn dotted.
 */
data class WalkingPolylineModel(
    override val id: String,
    override val latLngList: List<ViaLatLng>,
) : PolylineMapElement
