/*
 * A map marker for a drop-off point. markerIdFor builds the id from the leg index, so leg 2 gives
 * "DropOffPointMarker_2".
 */
package via.rider.features.map

import via.rider.frontend.entity.location.ViaLatLng

data class DropOffPointMarker(
    override val id: String,
    override val latLng: ViaLatLng,
    val color: Int,
) : LatLngMapElement {

    companion object {
        fun markerIdFor(legIndex: Int): String = "DropOffPointMarker_$legIndex"
    }
}
