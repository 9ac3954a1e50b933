package via.rider.features.map.adapters.markers

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import via.rider.features.map.LatLngMapElement

/**
 * A marker adapter that draws one icon per model. The marker's tag is the model's id, so a click
 * on the marker can be traced back to its model.
 */
abstract class BaseMarkerAdapter<M : LatLngMapElement>(
    protected val googleMap: GoogleMap,
) : MarkerAdapter<M> {

    /** The icon of [model]; null draws the default pin. */
    protected abstract fun icon(model: M): BitmapDescriptor?

    /** Vertical anchor: 1 puts the icon's bottom on the point (pins), 0.5 centres it (dots). */
    protected open val anchorV: Float = 1f

    protected open val zIndex: Float = 0f

    protected open fun rotation(model: M): Float = 0f

    protected open fun title(model: M): String? = null

    override fun draw(model: M): Marker? {
        val options = MarkerOptions()
            .position(model.latLng.googleStyleLatLng)
            .anchor(0.5f, anchorV)
            .zIndex(zIndex)
            .rotation(rotation(model))
            .flat(rotation(model) != 0f)
            .title(title(model))
        icon(model)?.let { options.icon(it) }
        return googleMap.addMarker(options)?.also { it.tag = model.id }
    }

    override fun update(drawn: Marker, model: M): Marker? {
        drawn.position = model.latLng.googleStyleLatLng
        drawn.rotation = rotation(model)
        drawn.isFlat = rotation(model) != 0f
        icon(model)?.let { drawn.setIcon(it) }
        return drawn
    }
}
