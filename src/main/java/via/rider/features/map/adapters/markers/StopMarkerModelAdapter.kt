/*
 * Draws the trip's stops as centred small dots, each tinted with its stop's colour.
 */
package via.rider.features.map.adapters.markers

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import via.rider.features.map.StopMarkerModel
import via.rider.util.BitmapIconFactory
import warwick.uni.R

/** A stop of the trip: a dot in the stop's colour. */
class StopMarkerModelAdapter(
    googleMap: GoogleMap,
    private val iconFactory: BitmapIconFactory,
) : BaseMarkerAdapter<StopMarkerModel>(googleMap) {
    override val anchorV: Float = 0.5f
    /**
     * The tint comes from model.color, so an update that carries a new colour rebuilds the icon
     * and swaps it.
     */
    override fun icon(model: StopMarkerModel): BitmapDescriptor? = iconFactory.createIcon(R.drawable.marker_small, model.color)
}
