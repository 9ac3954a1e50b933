package via.rider.features.map

import via.rider.frontend.entity.location.ViaLatLng

/**
 * A vehicle of a proposal or of the trip, turned to its [bearing] (degrees from north).
 */
data class VehicleMarkerModel(
    override val id: String,
    override val latLng: ViaLatLng,
    val bearing: Float = 0f,
    val color: Int? = null,
) : LatLngMapElement
