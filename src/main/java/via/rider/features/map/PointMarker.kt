/*
 * Simple coordinate marker whose id comes from a leg index, so index 2 gives ProposalMarker_2.
 */
package via.rider.features.map

import via.rider.frontend.entity.location.ViaLatLng

data class PointMarker(override val id: String, override val latLng: ViaLatLng) : LatLngMapElement {
    companion object {
        fun buildId(legIndex: Int): String = "ProposalMarker_$legIndex"
    }
}
