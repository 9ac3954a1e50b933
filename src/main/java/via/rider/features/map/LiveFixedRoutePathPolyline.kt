/*
 * Describes a trip's path line with a color and alpha, keyed by an id built from the trip id.
 */
package via.rider.features.map

import via.rider.frontend.entity.location.ViaLatLng

data class LiveFixedRoutePathPolyline(
    override val id: String,
    override val latLngList: List<ViaLatLng>,
    val color: Int,
    val alpha: Float,
) : PolylineMapElement {
    /**
     * Delegates to buildId, so both produce identical ids.
     */
    object PolylineId {
        fun of(tripId: String): String = buildId(tripId)
    }

    companion object {
        fun buildId(tripId: String): String = "LiveFRPath_$tripId"
    }
}
