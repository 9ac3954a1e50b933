package via.rider.features.poi.mapper

import via.rider.features.poi.entity.PlaceTypeConfiguration
import via.rider.frontend.entity.pois.GeoObjectType

/**
 * Maps a geo object type of the POI-types response to a [PlaceTypeConfiguration].
 *
 * The response's display_on_map is either a maximum zoom level (a number) or a flag: "true"
 * draws the type's markers at every zoom, anything else never.
 */
class PoiGeoTypesMapper {

    fun mapType(geoObjectType: GeoObjectType): PlaceTypeConfiguration {
        val typeId = requireNotNull(geoObjectType.name) { "geo object type without a name" }
        val displayOnMap = geoObjectType.displayOnMap?.trim()
        val zoomLevelMax = displayOnMap?.toFloatOrNull()
            ?: if (displayOnMap.equals("true", ignoreCase = true)) Float.MAX_VALUE else 0f
        return PlaceTypeConfiguration(
            typeId = typeId,
            displayName = geoObjectType.displayName,
            displayNamePlural = geoObjectType.displayNamePlural,
            iconUrl = geoObjectType.iconUrl,
            iconKey = typeId,
            color = geoObjectType.color,
            isDisplayedOnMap = zoomLevelMax > 0f,
            zoomLevelMax = zoomLevelMax,
            subServices = geoObjectType.subservices.orEmpty(),
        )
    }
}
