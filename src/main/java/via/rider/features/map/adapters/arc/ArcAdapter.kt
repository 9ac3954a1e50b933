package via.rider.features.map.adapters.arc

import com.google.android.gms.maps.model.Polyline
import via.rider.features.map.RouteSegment
import via.rider.features.map.adapters.MapModelAdapter

/**
 * Draws a segment (start to end) as a curved arc, made of one or more polylines.
 */
interface ArcAdapter<M : RouteSegment> : MapModelAdapter<M, List<Polyline>> {

    override fun remove(drawn: List<Polyline>) {
        drawn.forEach { it.remove() }
    }
}
