package via.rider.features.map

import via.rider.frontend.entity.location.ViaLatLng

/**
 * Marker for Final Destination point in the map.
 */
data class FinalDestinationMarker(
    override val id: String,
    override val latLng: ViaLatLng,
) : LatLngMapElement {
    companion object {
        /**
         * The id follows latLng's string form, so a changed point diffs as a removal plus an
         * addition.
         */
        fun buildId(latLng: ViaLatLng) = "FinalDestinationMarker_$latLng"
    }
}
