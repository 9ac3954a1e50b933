package via.rider.features.service_area.usecase

import com.google.android.gms.maps.model.LatLng
import via.rider.features.polygons.GeoPoint
import via.rider.features.service_area.model.ServicePolygon
import via.rider.features.service_area.viewmodel.PolygonsUpdateDelegate

/**
 * Looks the point up in the delegate's polygons, then in the polygons of its service area, then in
 * the service area's fallback polygons. The first source that is not empty is the only one searched.
 */
class GetPolygonByLocationUseCaseImpl(
    private val polygonsUpdateDelegate: PolygonsUpdateDelegate,
) : GetPolygonByLocationUseCase {

    override fun invoke(point: GeoPoint, includeManualSelection: Boolean): ServicePolygon? {
        val serviceArea = polygonsUpdateDelegate.serviceArea.value
        val candidates = polygonsUpdateDelegate.polygons
            .ifEmpty { serviceArea?.polygons.orEmpty() }
            .ifEmpty { serviceArea?.getFallbackPolygons().orEmpty() }
        return candidates.firstOrNull { polygon ->
            (includeManualSelection || !polygon.isManualWhitelistSelection) &&
                contains(polygon.latLngList, point)
        }
    }

    /** Ray casting; a point on an edge counts as inside only if the crossing test says so. */
    private fun contains(vertices: List<LatLng>, point: GeoPoint): Boolean {
        if (vertices.size < 3) return false
        var inside = false
        var j = vertices.size - 1
        for (i in vertices.indices) {
            val a = vertices[i]
            val b = vertices[j]
            val crosses = (a.latitude > point.latitude) != (b.latitude > point.latitude) &&
                point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) /
                (b.latitude - a.latitude) + a.longitude
            if (crosses) inside = !inside
            j = i
        }
        return inside
    }
}
