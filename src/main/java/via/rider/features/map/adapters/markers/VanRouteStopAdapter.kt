package via.rider.features.map.adapters.markers

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import via.rider.features.map.LatLngMapElement
import via.rider.features.map.adapters.MarkerIcons
import warwick.uni.R

/** A stop of the van's route: a small dot centred on the stop. */
class VanRouteStopAdapter(
    private val context: Context,
    googleMap: GoogleMap,
) : BaseMarkerAdapter<LatLngMapElement>(googleMap) {
    override val anchorV: Float = 0.5f
    override fun icon(model: LatLngMapElement): BitmapDescriptor? =
        MarkerIcons.descriptor(context, R.drawable.marker_small)
}
