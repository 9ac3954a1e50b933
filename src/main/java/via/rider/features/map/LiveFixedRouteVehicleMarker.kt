/*
 * Describes a trip's vehicle marker, which carries line color, leg type, update text, a primary
 * flag and staleness data, keyed by the trip id.
 */
package via.rider.features.map

import via.rider.activities.multileg.MultiLegType
import via.rider.frontend.entity.location.ViaLatLng

data class LiveFixedRouteVehicleMarker(
    override val id: String,
    override val latLng: ViaLatLng,
    val lineColor: Int,
    val multiLegType: MultiLegType,
    val lastUpdatedText: String,
    val isPrimary: Boolean,
    val isVehicleLocationStale: Boolean,
    val staleMinutes: Int,
) : LatLngMapElement {
    /**
     * Delegates to buildId, so a trip id such as 42 gives LiveFRVehicle_42 either way.
     */
    object MarkerId {
        fun of(tripId: String): String = buildId(tripId)
    }

    companion object {
        fun buildId(tripId: String): String = "LiveFRVehicle_$tripId"
    }
}
