package via.rider.features.poi.mapper

import via.rider.features.map.models.PoiTargetType
import via.rider.features.map.models.StopModel
import via.rider.features.poi.entity.PlaceTypeConfiguration
import via.rider.frontend.entity.pois.PoiObject

/**
 * Maps a POI to the stop marker the map shows for it.
 */
object PoiModelMapper {

    /**
     * A POI with a [targetType] is the primary one (the origin or destination being set) and stays
     * visible at every zoom. Without a name the title falls back to the display name of the POI's
     * place type, when location categories are enabled.
     */
    @JvmStatic
    fun toModel(
        poiObject: PoiObject,
        targetType: PoiTargetType?,
        placeTypesByTypeId: Map<String, PlaceTypeConfiguration>,
        isLocationCategoriesEnabled: Boolean,
    ): StopModel {
        val placeType = if (isLocationCategoriesEnabled) poiObject.typeName?.let(placeTypesByTypeId::get) else null
        return StopModel(
            id = poiObject.uuid.orEmpty(),
            latLng = poiObject.latLng,
            title = poiObject.name?.takeIf { it.isNotBlank() } ?: placeType?.displayName,
            isAlwaysVisible = targetType != null,
        )
    }
}
