/*
 * Decides which polygons a trip may end in, given the polygons its origin lies in.
 * findAllowedPolygons first checks that the origins belong to the full list. If no blocking rules
 * apply, it returns every polygon, narrowed to those containing the destination when one is given.
 * Otherwise it unions each origin's allowed destination IDs, filtered against the polygons
 * containing the destination. All containment tests go through PolygonContainmentChecker.
 */
package via.rider.features.polygons

import via.rider.infra.logging.ViaLogger

/**
 * A utility class responsible for filtering available destination polygons based on:
 * - Origin polygons
 * - Their associated blocker rules
 * - The destination point, when given
 */
class PolygonSelector(private val isDebug: Boolean = false) {
    private val logger = ViaLogger.getLogger(PolygonSelector::class.java)
    private val containmentChecker = PolygonContainmentChecker()

    operator fun invoke(
        originPolygons: List<Polygon>,
        allPolygons: List<Polygon>,
        destination: LatLng? = null
    ): List<Polygon> = findAllowedPolygons(originPolygons, allPolygons, destination)

    fun findAllowedPolygons(
        originPolygons: List<Polygon>,
        allPolygons: List<Polygon>,
        destination: LatLng? = null
    ): List<Polygon> {
        checkOriginsIncluded(originPolygons = originPolygons, allPolygons = allPolygons)

        // Without effective blocking rules every polygon (containing the destination, if given) is allowed.
        if(hasNoBlockingRules(originPolygons = originPolygons,
                allPolygons= allPolygons)){
            return selectCandidatePolygons(destination, allPolygons)
        }

        return collectDestinationPolygons(originPolygons, allPolygons, destination)
    }

    /**
     * Any one of three conditions lifts all restrictions: every origin lacks rules, some origin
     * has an empty allowed set, or some origin id is missing from allPolygons. With no origins all
     * three are false, so the rule path runs and returns an empty list.
     */
    private fun hasNoBlockingRules(
        originPolygons: List<Polygon>,
        allPolygons: List<Polygon>
    ): Boolean {
        val allPolygonIds = allPolygons.map { it.id }.toSet()
        val hasNoRules = originPolygons.isNotEmpty() && originPolygons.all { it.polygonBlockerRules == null}
        val hasAllAllowed =
            originPolygons.isNotEmpty() && originPolygons.any { it.polygonBlockerRules?.allowedDestinationPolygonIds?.isEmpty() == true }
        val polygonNotFound =
            originPolygons.isNotEmpty() && originPolygons.any { it.id !in allPolygonIds}
        return hasNoRules || hasAllAllowed || polygonNotFound
    }

    private fun collectDestinationPolygons(
        originPolygons: List<Polygon>,
        allPolygons: List<Polygon>,
        destination: LatLng?
    ): List<Polygon> {
        // IDs of the polygons that contain the destination. Null means no destination was given,
        // so no destination filtering applies.
        val destinationPolygonCache =
            if (destination != null) filterPolygonsContaining(allPolygons, destination)
                .map { it.id } else null

        // Unions the allowed IDs across all origins that have rules; distinct drops IDs
        // contributed by more than one origin.
        val allowedIds = originPolygons
            .filter { it.polygonBlockerRules != null }
            .flatMap { origin ->
                val rules = origin.polygonBlockerRules
                val allowedPolygonIds = if (rules == null) {
                    null
                } else when {
                    // Without a destination, the origin's whole allowed set counts.
                    destinationPolygonCache == null -> rules.allowedDestinationPolygonIds
                    // If any polygon containing the destination is excluded for this origin, it
                    // contributes nothing. Example: allowed {2,3} and excluded {4}, with the
                    // destination inside 3 and 5, gives {3}; a destination inside 4 gives nothing.
                    rules.excludedDestinationPolygonIds.intersect(destinationPolygonCache).isEmpty() -> rules.allowedDestinationPolygonIds.intersect(
                        destinationPolygonCache
                    )

                    else -> null
                }
                allowedPolygonIds ?: emptySet()
            }.distinct()
        // Maps IDs back to polygons in first-seen order. IDs absent from allPolygons are dropped
        // silently.
        val allowedPolygons = allowedIds.mapNotNull { targetId ->
            allPolygons.find { it.id == targetId }
        }
        return allowedPolygons
    }

    private fun selectCandidatePolygons(destination: LatLng?, allPolygons: List<Polygon>): List<Polygon> {
        if (destination == null) {
            return allPolygons
        } else {
            val availableSdkZones = filterPolygonsContaining(allPolygons, destination)
            return availableSdkZones
        }
    }

    private fun filterPolygonsContaining(
        allPolygons: List<Polygon>, destination: LatLng
    ): List<Polygon> {
        return allPolygons.filter {
            containmentChecker.containsOrigin(
                originPoint = destination,
                originPolygon = it
            )
        }
    }

    private fun checkOriginsIncluded(
        originPolygons: List<Polygon>,
        allPolygons: List<Polygon>
    ) {
        // containsAll uses data class equality, so an origin with the same id but different
        // vertices or rules counts as missing. With isDebug set this throws; otherwise it only
        // logs and selection continues.
        if (!allPolygons.containsAll(originPolygons)) {
            if (isDebug) {
                throw RuntimeException("full polygons list doesn't contain all the origin polygons")
            } else {
                logger.error("full polygons list doesn't contain all the origin polygons")
            }
        }
    }
}
