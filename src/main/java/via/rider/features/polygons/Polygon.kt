package via.rider.features.polygons

/**
 * Represents a geographical polygon defined by a list of vertices.
 * A polygon is used to define service areas, restricted zones, or other geographical regions.
 *
 * @property id Unique identifier for this polygon.
 * @property vertices List of geographical points defining the polygon's boundary.
 * At least 3 vertices are required to form a valid polygon.
 * @property polygonBlockerRules Optional rules that determine which transitions
 * between polygons are blocked or allowed (see [PolygonBlockerRules]).
 *
 * @throws IllegalArgumentException if the polygon has fewer than 3 vertices.
 */
data class Polygon(val id: Int, val vertices: List<LatLng>,  val polygonBlockerRules: PolygonBlockerRules?) {
    /**
     * This also runs for copy(), so copying with fewer than three vertices throws too.
     */
    init {
        require(vertices.size >= 3) { "A polygon must have at least 3 vertices." }
    }
}
