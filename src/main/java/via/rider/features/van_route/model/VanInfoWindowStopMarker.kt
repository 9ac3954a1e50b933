package via.rider.features.van_route.model

import via.rider.features.map.LatLngMapElement
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.entity.ride.StopPoint

/**
 * Marker model for van info window stops. Keeps only metadata needed to render the marker:
 * id, lat-lng and the stop point reference.
 */
data class VanInfoWindowStopMarker(
    override val id: String,
    override val latLng: ViaLatLng,
    val stopPoint: StopPoint,
) : LatLngMapElement {
    companion object {
        /**
         * Builds the fixed prefix plus the leg index. For example, legIndex 2 gives
         * "VanInfoWindowStopMarker+2", so tags are unique per leg.
         */
        fun createTag(legIndex: Int) = "VanInfoWindowStopMarker+$legIndex"
    }
}
