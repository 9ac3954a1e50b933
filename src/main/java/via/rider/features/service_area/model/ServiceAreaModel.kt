package via.rider.features.service_area.model

import via.rider.frontend.entity.location.PolygonGlobalSettings

/**
 * The service area of the current sub-service: its polygons, the merged polygons shown when the
 * per-ride polygons are missing, and the global polygon settings.
 */
data class ServiceAreaModel(
    val polygons: List<ServicePolygon> = emptyList(),
    private val fallbackPolygons: List<ServicePolygon> = emptyList(),
    val settings: PolygonGlobalSettings? = null,
) {
    fun getFallbackPolygons(): List<ServicePolygon> = fallbackPolygons

    val isEmpty: Boolean get() = polygons.isEmpty() && fallbackPolygons.isEmpty()
}
