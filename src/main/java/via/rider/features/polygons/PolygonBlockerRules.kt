package via.rider.features.polygons

/**
 * Defines blocker rules governing allowed and excluded polygon transitions.
 *
 * @param allowedDestinationPolygonIds IDs of destination polygons that are explicitly allowed.
 * @param excludedDestinationPolygonIds IDs of destination polygons that are explicitly excluded.
 * @param excludedOriginPolygonIds IDs of origin polygons that are explicitly excluded.
 *
 */
data class PolygonBlockerRules(
    val allowedDestinationPolygonIds: Set<Int>,
    val excludedDestinationPolygonIds: Set<Int>,
    val excludedOriginPolygonIds: Set<Int>,
)
