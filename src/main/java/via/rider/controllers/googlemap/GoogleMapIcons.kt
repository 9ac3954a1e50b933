package via.rider.controllers.googlemap

import via.rider.frontend.entity.location.poi.PoiType
import via.rider.frontend.entity.location.poi.StationAccessibilityStatus

/**
 * Keys of the map's icon caches.
 */
object GoogleMapIcons {

    /**
     * Everything a POI icon is drawn from; two POIs with equal keys share one bitmap.
     */
    data class PoiColoredIcon(
        val mainColor: Int?,
        val secondaryColor: Int?,
        val poiType: PoiType?,
        val rotation: Int,
        val description: String?,
        val accessibilityStatus: StationAccessibilityStatus?,
    )
}
