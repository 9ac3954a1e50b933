/*
 * Draws van-route stops as centred public-transport icons; the base class sets each marker's tag
 * to the model's id.
 */
package via.rider.features.map.adapters.markers

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import via.rider.features.map.adapters.MarkerIcons
import via.rider.features.van_route.model.VanInfoWindowStopMarker
import warwick.uni.R

/** A van-route stop that opens an info window when clicked. */
class VanRouteMarkerAdapter(
    private val context: Context,
    googleMap: GoogleMap,
) : BaseMarkerAdapter<VanInfoWindowStopMarker>(googleMap) {
    override val anchorV: Float = 0.5f
    /**
     * Same untinted drawable as StopMarkerAdapter. No title is overridden, so the marker's title
     * is null.
     */
    override fun icon(model: VanInfoWindowStopMarker): BitmapDescriptor? =
        MarkerIcons.descriptor(context, R.drawable.public_transport_marker)
}
