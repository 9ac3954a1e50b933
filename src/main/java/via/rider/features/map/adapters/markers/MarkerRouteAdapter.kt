/*
 * Draws each drop-off point as a pin anchored at its bottom, which is the base class's default.
 */
package via.rider.features.map.adapters.markers

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import via.rider.features.map.DropOffPointMarker
import via.rider.util.BitmapIconFactory
import warwick.uni.R

/** The drop-off point of a leg, in the leg's colour. */
class MarkerRouteAdapter(
    googleMap: GoogleMap,
    private val iconFactory: BitmapIconFactory,
) : BaseMarkerAdapter<DropOffPointMarker>(googleMap) {
    /**
     * Tints the drop-off drawable with model.color; the icon is rebuilt on every draw and update.
     */
    override fun icon(model: DropOffPointMarker): BitmapDescriptor? = iconFactory.createIcon(R.drawable.dropoff_small, model.color)
}
