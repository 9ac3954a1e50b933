package via.rider.features.map.adapters.polylines

import com.google.android.gms.maps.model.Polyline
import via.rider.features.map.PolylineMapElement
import via.rider.features.map.adapters.MapModelAdapter

/**
 * Draws a line model as a polyline; an update replaces the points, keeping the polyline.
 */
interface PolylineAdapter<M : PolylineMapElement> : MapModelAdapter<M, Polyline> {

    override fun update(drawn: Polyline, model: M): Polyline? {
        drawn.points = model.latLngs.map { it.googleStyleLatLng }
        return drawn
    }

    override fun remove(drawn: Polyline) {
        drawn.remove()
    }
}
