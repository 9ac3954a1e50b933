/*
 * Draws each point as the same small dot, centred on its location, without a tint.
 */
package via.rider.features.map.adapters.markers

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import via.rider.features.map.PointMarker
import via.rider.util.BitmapIconFactory
import warwick.uni.R

/** A plain point: a small dot centred on the location. */
class PointMarkerAdapter(
    googleMap: GoogleMap,
    private val iconFactory: BitmapIconFactory,
) : BaseMarkerAdapter<PointMarker>(googleMap) {
    /**
     * Centred, because a dot has no tip to stand on the point.
     */
    override val anchorV: Float = 0.5f
    /**
     * Passes no tint, so every point gets the same icon.
     */
    override fun icon(model: PointMarker): BitmapDescriptor? = iconFactory.createIcon(R.drawable.marker_small, null)
}
