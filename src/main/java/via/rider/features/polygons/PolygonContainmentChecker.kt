package via.rider.features.polygons

import kotlin.math.cos
import kotlin.math.sqrt

/**
 * Point-in-polygon tests (ray casting on latitude/longitude; a point on an edge counts as inside)
 * and the distance used to pick the nearest of several containing polygons: the distance from the
 * point last checked to the polygon's centre.
 */
class PolygonContainmentChecker {

    @Volatile
    private var lastPoint: LatLng? = null

    fun containsOrigin(originPoint: LatLng, originPolygon: Polygon): Boolean {
        lastPoint = originPoint
        return contains(originPolygon.vertices, originPoint)
    }

    fun accepts(point: LatLng, polygons: List<Polygon>): Boolean {
        lastPoint = point
        return polygons.any { contains(it.vertices, point) }
    }

    /**
     * Distance in metres (equirectangular approximation) from the last checked point to the
     * polygon's centre; 0 when no point was checked yet.
     */
    fun calculateDistance(polygon: Polygon): Double {
        val point = lastPoint ?: return 0.0
        return distanceMeters(point, centerOf(polygon.vertices))
    }

    fun calculateDistance(point: LatLng, polygon: Polygon): Double = distanceMeters(point, centerOf(polygon.vertices))

    private fun contains(vertices: List<LatLng>, point: LatLng): Boolean {
        var inside = false
        var j = vertices.size - 1
        for (i in vertices.indices) {
            val a = vertices[i]
            val b = vertices[j]
            if (isOnSegment(point, a, b)) return true
            val crosses = (a.latitude > point.latitude) != (b.latitude > point.latitude) &&
                point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) /
                (b.latitude - a.latitude) + a.longitude
            if (crosses) inside = !inside
            j = i
        }
        return inside
    }

    private fun isOnSegment(p: LatLng, a: LatLng, b: LatLng): Boolean {
        val cross = (p.latitude - a.latitude) * (b.longitude - a.longitude) -
            (p.longitude - a.longitude) * (b.latitude - a.latitude)
        if (kotlin.math.abs(cross) > EPSILON) return false
        return p.latitude in minOf(a.latitude, b.latitude)..maxOf(a.latitude, b.latitude) &&
            p.longitude in minOf(a.longitude, b.longitude)..maxOf(a.longitude, b.longitude)
    }

    private fun centerOf(vertices: List<LatLng>): LatLng =
        LatLng(vertices.sumOf { it.latitude } / vertices.size, vertices.sumOf { it.longitude } / vertices.size)

    private fun distanceMeters(from: LatLng, to: LatLng): Double {
        val meanLat = Math.toRadians((from.latitude + to.latitude) / 2)
        val dx = Math.toRadians(to.longitude - from.longitude) * cos(meanLat)
        val dy = Math.toRadians(to.latitude - from.latitude)
        return sqrt(dx * dx + dy * dy) * EARTH_RADIUS_METERS
    }

    private companion object {
        const val EPSILON = 1e-12
        const val EARTH_RADIUS_METERS = 6_371_000.0
    }
}
