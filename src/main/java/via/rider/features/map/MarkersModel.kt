package via.rider.features.map

import via.rider.frontend.entity.location.ViaLatLng

/**
 * A marker whose icon the MarkersViewModel supplies (favourites, points of interest), found there
 * by [key].
 */
data class MarkersModel(
    override val id: String,
    override val latLng: ViaLatLng,
    val key: String = id,
) : LatLngMapElement
