/*
 * Wraps a list of map elements and exposes lazily filtered views of it: polylines, coordinate
 * markers and RouteSegment elements. Containers are combined with merge or replaced with
 * withModels.
 */
package via.rider.features.map

data class MapElementsModelsContainer(val models : List<MapElement> = listOf()) {

    fun withModels(models : List<MapElement>) : MapElementsModelsContainer {
        return this.copy(models = models)
    }

    /**
     * A null argument counts as empty. This container's models come first, and duplicate ids are
     * kept.
     */
    fun merge(other: MapElementsModelsContainer?) : MapElementsModelsContainer {
        return MapElementsModelsContainer (
        models = models + (other?.models ?: listOf())
        )
    }

    /**
     * Computed once on first access; the new containers from merge and withModels build their own
     * caches.
     */
    val polylines: List<PolylineMapElement> by lazy { this.filterPolylines() }

    private fun MapElementsModelsContainer.filterPolylines(): List<PolylineMapElement> = models.filterIsInstance<PolylineMapElement>()

    val markers: List<LatLngMapElement> by lazy { this.filterMarkers() }

    private fun MapElementsModelsContainer.filterMarkers(): List<LatLngMapElement> = models.filterIsInstance<LatLngMapElement>()

    val finalDestinations: List<RouteSegment> by lazy { this.filterFinalDestinations() }
    /**
     * Same list as finalDestinations.
     */
    val arcs: List<RouteSegment> get() = finalDestinations
    val elements: List<MapElement> get() = models

    private fun MapElementsModelsContainer.filterFinalDestinations(): List<RouteSegment> = models.filterIsInstance<RouteSegment>()
}
