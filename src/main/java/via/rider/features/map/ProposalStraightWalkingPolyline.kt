/*
 * A straight walking polyline shown for a proposal. Its id comes from PolylineType, so
 * WalkToPickup gives "ProposalStraightWalkingPolyline_WalkToPickup".
 */
package via.rider.features.map

import via.rider.frontend.entity.location.ViaLatLng

data class ProposalStraightWalkingPolyline(
    override val id: String,
    override val latLngList: List<ViaLatLng>,
) : PolylineMapElement {

    /**
     * This returns the same list as latLngList.
     */
    override val latLngs: List<ViaLatLng> get() = latLngList

    companion object {
        fun polylineIdFor(type: PolylineType): String = "ProposalStraightWalkingPolyline_$type"
    }

    enum class PolylineType {
        WalkToPickup,
        WalkFromDropoff,
    }
}
