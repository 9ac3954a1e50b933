package via.rider.features.map.adapters.markers

import com.google.android.gms.maps.model.Marker
import via.rider.features.map.LatLngMapElement
import via.rider.features.map.adapters.MapModelAdapter

/**
 * Draws a point model as a marker; an update moves the marker, keeping it.
 */
interface MarkerAdapter<M : LatLngMapElement> : MapModelAdapter<M, Marker> {

    override fun update(drawn: Marker, model: M): Marker? {
        drawn.position = model.latLng.googleStyleLatLng
        return drawn
    }

    override fun remove(drawn: Marker) {
        drawn.remove()
    }
}
