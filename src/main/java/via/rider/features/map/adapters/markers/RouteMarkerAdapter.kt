/*
 * Draws the final destination as a pin anchored at its bottom, at the default z-index of 0 and
 * with no title.
 */
package via.rider.features.map.adapters.markers

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import via.rider.features.map.FinalDestinationMarker
import via.rider.features.map.adapters.MarkerIcons
import warwick.uni.R

/** The trip's final destination pin. */
class RouteMarkerAdapter(
    private val context: Context,
    googleMap: GoogleMap,
) : BaseMarkerAdapter<FinalDestinationMarker>(googleMap) {
    /**
     * Every model gets the same untinted drawable.
     */
    override fun icon(model: FinalDestinationMarker): BitmapDescriptor? =
        MarkerIcons.descriptor(context, R.drawable.ic_marker_top_destination)
}
