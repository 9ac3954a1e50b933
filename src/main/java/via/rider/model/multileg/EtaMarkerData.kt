package via.rider.model.multileg

import androidx.annotation.ColorInt
import via.rider.frontend.entity.location.ViaLatLng

/**
 * One ETA marker on the trip map: where it stands, its text (e.g. "5 min"), its colour, and the
 * route drawn to it when known.
 */
data class EtaMarkerData(
    val location: ViaLatLng,
    val label: String,
    @ColorInt val color: Int,
    val routePoints: List<ViaLatLng>? = null,
)
