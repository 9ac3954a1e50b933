package via.rider.features.service_area.model

import via.rider.features.polygons.Polygon

/**
 * The polygons of the current city, and whether a point may belong to several origin polygons.
 */
data class CityServiceArea(
    val polygons: List<Polygon>,
    val isMultiOriginAllowed: Boolean,
) {
    val allowsMultiplePolygons: Boolean get() = isMultiOriginAllowed
}
