package via.rider.features.map.adapters

import via.rider.features.map.MapElement

/**
 * Draws one kind of map model on the GoogleMap. [D] is what is drawn for a model (a marker, a
 * polyline, the polylines of an arc) and is kept to update or remove it later.
 */
interface MapModelAdapter<M : MapElement, D> {

    /** Draws [model]; null when nothing could be drawn (for example the map is gone). */
    fun draw(model: M): D?

    /**
     * Brings what was drawn for an earlier version of the model up to [model] and returns what is
     * drawn now. By default it draws anew.
     */
    fun update(drawn: D, model: M): D? {
        remove(drawn)
        return draw(model)
    }

    fun remove(drawn: D)
}
