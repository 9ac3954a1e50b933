package via.rider.features.map.adapters.markers

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import via.rider.features.map.adapters.MarkerIcons
import via.rider.features.map.models.RouteStopModel
import warwick.uni.R

/** An intermediate stop of a route: a small dot in the route's colour. */
class MarkerModelAdapter(
    private val context: Context,
    googleMap: GoogleMap,
) : BaseMarkerAdapter<RouteStopModel>(googleMap) {
    override val anchorV: Float = 0.5f
    override fun icon(model: RouteStopModel): BitmapDescriptor? =
        MarkerIcons.descriptor(context, R.drawable.marker_small, model.color)
}
