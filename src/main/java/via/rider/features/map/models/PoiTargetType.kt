package via.rider.features.map.models

/**
 * Which address a primary POI marker would fill when chosen: the origin (pickup selection) or the
 * destination (drop-off selection).
 */
enum class PoiTargetType {
    ORIGIN,
    DESTINATION,
}
