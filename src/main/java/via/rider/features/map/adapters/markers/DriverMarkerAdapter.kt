/*
 * Draws the driver's van as a centred marker turned to the model's bearing and set above other
 * markers; BaseMarkerAdapter applies these settings on both draw and update.
 */
package via.rider.features.map.adapters.markers

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import via.rider.features.map.DriverMarkerModel
import via.rider.util.BitmapIconFactory
import warwick.uni.R

/** The driver's van, centred and turned to its bearing, above the other markers. */
class DriverMarkerAdapter(
    googleMap: GoogleMap,
    private val iconFactory: BitmapIconFactory,
) : BaseMarkerAdapter<DriverMarkerModel>(googleMap) {
    /**
     * 0.5 puts the icon's centre on the point, so the van turns about its middle.
     */
    override val anchorV: Float = 0.5f
    override val zIndex: Float = VEHICLE_Z_INDEX
    override fun rotation(model: DriverMarkerModel): Float = model.bearing
    /**
     * Every model gets the same untinted drawable, and it is built again on each draw and update.
     */
    override fun icon(model: DriverMarkerModel): BitmapDescriptor? = iconFactory.createIcon(R.drawable.via_small_van, null)

    private companion object {
        const val VEHICLE_Z_INDEX = 10f
    }
}
