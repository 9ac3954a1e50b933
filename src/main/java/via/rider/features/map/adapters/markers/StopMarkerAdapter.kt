/*
 * Draws public-transport stops as centred icons, and the marker's title, shown in its info window,
 * is the stop's title.
 */
package via.rider.features.map.adapters.markers

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import via.rider.features.map.adapters.MarkerIcons
import via.rider.features.map.models.StopModel
import warwick.uni.R

/** A public-transport stop with its name as the marker's title. */
class StopMarkerAdapter(
    private val context: Context,
    googleMap: GoogleMap,
) : BaseMarkerAdapter<StopModel>(googleMap) {
    override val anchorV: Float = 0.5f
    override fun icon(model: StopModel): BitmapDescriptor? =
        MarkerIcons.descriptor(context, R.drawable.public_transport_marker)

    /**
     * A null title leaves the marker without one. The title is set only on draw, and update leaves
     * it as it was.
     */
    override fun title(model: StopModel): String? = model.title
}
