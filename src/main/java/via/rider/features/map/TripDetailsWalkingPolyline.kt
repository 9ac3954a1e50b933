/*
 * A walking polyline for one leg in trip details. Its id comes from the leg index, so leg 0 gives
 * "TripDetailsWalkingLegPolyline_0".
 */
package via.rider.features.map

import via.rider.frontend.entity.location.ViaLatLng

data class TripDetailsWalkingPolyline(
    override val id: String,
    override val latLngList: List<ViaLatLng>,
) : PolylineMapElement {

    /**
     * This simply exposes latLngList.
     */
    override val latLngs: List<ViaLatLng> get() = latLngList

    companion object {
        fun polylineIdForLeg(legIndex: Int): String = "TripDetailsWalkingLegPolyline_$legIndex"
    }
}
