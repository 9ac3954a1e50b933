/*
 * Draws vehicles as centred van icons tinted with model.color and turned to model.bearing; the
 * base class draws a marker flat when its bearing is non-zero.
 */
package via.rider.features.map.adapters.markers

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import via.rider.features.map.VehicleMarkerModel
import via.rider.features.map.adapters.MarkerIcons
import warwick.uni.R

/** A vehicle, centred and turned to its bearing. */
class VehicleMarkerAdapter(
    private val context: Context,
    googleMap: GoogleMap,
) : BaseMarkerAdapter<VehicleMarkerModel>(googleMap) {
    override val anchorV: Float = 0.5f
    /**
     * 10 matches DriverMarkerAdapter and sits above the 5 of the proposal markers.
     */
    override val zIndex: Float = 10f
    /**
     * The base class also reads this on update, so a moving vehicle turns as new bearings arrive.
     */
    override fun rotation(model: VehicleMarkerModel): Float = model.bearing
    override fun icon(model: VehicleMarkerModel): BitmapDescriptor? =
        MarkerIcons.descriptor(context, R.drawable.public_transport_van, model.color)
}
