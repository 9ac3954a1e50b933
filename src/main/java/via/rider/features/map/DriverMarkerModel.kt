package via.rider.features.map

import via.rider.frontend.entity.location.ViaLatLng

/**
 * The driver's vehicle, turned to its [bearing] (degrees from north).
 */
data class DriverMarkerModel(
    override val id: String,
    override val latLng: ViaLatLng,
    val bearing: Float = 0f,
) : LatLngMapElement
