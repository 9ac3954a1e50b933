package via.rider.statemachine.payload

/**
 * The kind of map marker a click came from.
 */
enum class MapMarkerType {
    MERGED_POI,
    POI,
    FAVORITE,
    UNKNOWN
}
