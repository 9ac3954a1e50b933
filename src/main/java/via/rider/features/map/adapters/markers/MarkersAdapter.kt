/*
 * Draws markers centred on their point, each taking its icon from MarkersViewModel by the model's
 * key.
 */
package via.rider.features.map.adapters.markers

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import via.rider.features.map.MarkersModel
import via.rider.viewmodel.MarkersViewModel

/** Markers whose icons the [MarkersViewModel] keeps (favourites, points of interest). */
class MarkersAdapter(
    googleMap: GoogleMap,
    private val markersViewModel: MarkersViewModel,
) : BaseMarkerAdapter<MarkersModel>(googleMap) {
    override val anchorV: Float = 0.5f
    /**
     * A null icon from the view model gives the default pin on draw and keeps the current icon on
     * update.
     */
    override fun icon(model: MarkersModel): BitmapDescriptor? = markersViewModel.getIcon(model.key)
}
