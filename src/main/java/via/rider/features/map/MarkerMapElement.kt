package via.rider.features.map

/**
 * A marker that may be hidden when the map is zoomed far out, unless [isAlwaysVisible].
 */
interface MarkerMapElement : LatLngMapElement {
    val isAlwaysVisible: Boolean
}
