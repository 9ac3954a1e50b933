package via.rider.features.map

import via.rider.frontend.entity.location.ViaLatLng

/**
 * A proposal's label on the map (for example its pickup time), in the proposal's [color].
 */
data class ProposalMarkerModel(
    override val id: String,
    override val latLng: ViaLatLng,
    val label: String,
    val color: Int,
) : LatLngMapElement
