package via.rider.features.polygons

import via.rider.features.service_area.model.CityServiceArea

class NearestPolygonFinder {
    private val containmentChecker = PolygonContainmentChecker()

    /**
     * Filter out polygons that are blocked from selection as origin polygons
     * when multiple polygons are allowed.
     */
    private fun filterNonBlocked(allowed: List<Polygon>): List<Polygon> {
        // Only the IDs of polygons containing the point are considered.
        val allowedIds = allowed.map { it.id }.toSet()
        return allowed.filter { polygon ->
            val rules = polygon.polygonBlockerRules
            // Keep polygons with no rules
            if (rules == null) {
                true
            } else {
                // Keep polygon if none of its excluded origin IDs are in the allowed set
                rules.excludedOriginPolygonIds.intersect(allowedIds).isEmpty()
            }
        }
    }

    operator fun invoke(origin: LatLng, cityServiceArea: CityServiceArea): List<Polygon> =
        findNearestPolygons(origin, cityServiceArea)

    fun findNearestPolygons(
        origin: LatLng,
        cityServiceArea: CityServiceArea
    ): List<Polygon> {
        val containingPolygons = cityServiceArea.polygons.filter {
            containmentChecker.containsOrigin(originPoint = origin, it)
        }

        // If multiple polygons are allowed and this point is inside more than one,
        // filter out the polygons that are blocked from selection as origins.
        val candidates = if (containingPolygons.size > 1 && cityServiceArea.allowsMultiplePolygons) {
            filterNonBlocked(containingPolygons)
        } else {
            containingPolygons
        }

        // This guarantees that minByOrNull below finds a polygon.
        if (candidates.isEmpty()) return emptyList()

        // If multiple polygon selection is allowed, return all containing polygons.
        return if (cityServiceArea.allowsMultiplePolygons) {
            candidates
        } else {
            // Default: return the closest single polygon (one-item list)
            listOf(candidates.minByOrNull { containmentChecker.calculateDistance(it) }!!)
        }
    }
}
