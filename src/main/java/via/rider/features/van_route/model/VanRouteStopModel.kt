package via.rider.features.van_route.model

import via.rider.features.map.LatLngMapElement
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.entity.ride.StopPoint

/** A stop on the van's route (where other riders are picked up or dropped off). */
data class VanRouteStopModel(
    override val id: String,
    override val latLng: ViaLatLng,
    val stopPoint: StopPoint,
) : LatLngMapElement {
    companion object {
        fun idFor(stopPoint: StopPoint): String = "VanRouteStop+${stopPoint.id}"
    }
}
