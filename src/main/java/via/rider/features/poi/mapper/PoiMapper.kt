package via.rider.features.poi.mapper

import via.rider.features.poi.entity.PlaceTypeConfiguration
import via.rider.features.poi.model.POISearchModel
import via.rider.frontend.entity.pois.PoiObject

/**
 * Maps a POI of the search response to a [POISearchModel]. A POI without a name cannot be shown
 * and fails the mapping.
 */
object PoiMapper {

    @JvmStatic
    fun map(
        allPoiTypes: Map<String, PlaceTypeConfiguration>,
        poiObject: PoiObject,
        isLocationCategoriesEnabled: Boolean,
    ): POISearchModel {
        val title = requireNotNull(poiObject.name?.takeIf { it.isNotBlank() }) { "POI ${poiObject.uuid} has no name" }
        return POISearchModel(
            uuid = poiObject.uuid,
            title = title,
            address = poiObject.address,
            latLng = poiObject.latLng,
            typeId = poiObject.typeName,
            placeType = if (isLocationCategoriesEnabled) poiObject.typeName?.let(allPoiTypes::get) else null,
            subServices = poiObject.subservices.orEmpty(),
        )
    }
}
