package via.rider.features.poi.model

import via.rider.features.poi.entity.PlaceTypeConfiguration
import via.rider.frontend.entity.location.ViaLatLng

/**
 * A place found by the POI search: its name, address and location, and its place type when
 * location categories are on.
 */
data class POISearchModel(
    val uuid: String?,
    val title: String,
    val address: String?,
    val latLng: ViaLatLng?,
    val typeId: String?,
    val placeType: PlaceTypeConfiguration? = null,
    val subServices: List<String> = emptyList(),
)
