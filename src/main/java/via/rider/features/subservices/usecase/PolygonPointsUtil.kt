/*
 * Gathers the points that describe the current map area and finds the center of their bounding
 * box. Points come from the delegate's polygons first, then the service area's polygons, then the
 * service area's fallback polygons. The first non-empty source wins, and sources are never merged.
 */
package via.rider.features.subservices.usecase

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import via.rider.features.service_area.model.ServiceAreaModel
import via.rider.features.service_area.viewmodel.PolygonsUpdateDelegate
import via.rider.frontend.entity.location.ViaLatLng

internal object PolygonPointsUtil {

    /**
     * Center of the geographic bounds of [points] (not the coordinate average), or null if there are none.
     */
    fun boundsCenter(points: List<LatLng>): ViaLatLng? {
        if (points.isEmpty()) return null
        // Each include widens the box. For example, longitudes 0, 2 and 10 at latitude 0 give a
        // center at longitude 5, while their average would be about 4.
        val bounds = LatLngBounds.builder().apply {
            points.forEach { include(it) }
        }.build()
        return ViaLatLng(bounds.center)
    }

    fun collectPolygonPoints(polygonsUpdateDelegate: PolygonsUpdateDelegate): List<LatLng> {
        val fromPolygons = polygonsUpdateDelegate.polygons
            .flatMap { it.latLngList }
        if (fromPolygons.isNotEmpty()) {
            return fromPolygons.toList()
        }
        return collectServiceAreaPoints(polygonsUpdateDelegate.serviceArea.value)
    }

    fun collectServiceAreaPoints(serviceArea: ServiceAreaModel?): List<LatLng> {
        if (serviceArea == null) return emptyList()
        val latLngPolygons = serviceArea.polygons
            .flatMap { it.latLngList }
        if (latLngPolygons.isNotEmpty()) {
            return latLngPolygons.toList()
        }
        return serviceArea.getFallbackPolygons()
            .flatMap { it.latLngList }
            .toList()
    }
}
