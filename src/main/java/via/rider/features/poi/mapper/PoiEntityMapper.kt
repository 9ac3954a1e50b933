package via.rider.features.poi.mapper

import via.rider.features.poi.entity.PlaceTypeConfiguration
import via.rider.frontend.entity.location.poi.StationAccessibilityStatus
import via.rider.frontend.entity.pois.PoiObject
import via.rider.repository.entities.PoiEntity

/**
 * Maps a POI of a POI response to the legacy [PoiEntity] that selection and caching work with.
 * The place type is looked up by the POI's type name; an unknown type leaves it null. A POI
 * without coordinates keeps the entity's default 0,0 location. A station brings its hub type and
 * accessibility (an unknown status leaves it null).
 */
object PoiEntityMapper {

    @JvmStatic
    fun map(
        poiObject: PoiObject,
        placeTypesByTypeId: Map<String, PlaceTypeConfiguration>,
    ): PoiEntity =
        PoiEntity().apply {
            uuid = poiObject.uuid
            title = poiObject.name
            address = poiObject.address
            poiTypeConfiguration = poiObject.typeName?.let(placeTypesByTypeId::get)
            hubType = poiObject.hubType
            accessibilityStatus = StationAccessibilityStatus.entries.firstOrNull { it.name == poiObject.accessibilityStatus }
            accessibilityURL = poiObject.accessibilityUrl
            poiObject.latLng?.let { latLng ->
                latitude = latLng.lat
                longitude = latLng.lng
            }
        }
}
