package via.rider.features.map

import via.rider.frontend.entity.location.ViaLatLng

/**
 * Invisible marker for a dropoff point on the map.
 */
data class InvisibleDropoffMarker(
    override val id: String,
    override val latLng: ViaLatLng,
) : LatLngMapElement {
    companion object {
        /**
         * The id is constant, so a moved marker diffs as an update.
         */
        fun buildId(): String = "InvisibleDropoffMarker"
    }
}
