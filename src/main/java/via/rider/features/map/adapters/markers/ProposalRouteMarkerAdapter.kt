/*
 * Draws one end of a proposal's route as a pin anchored at its bottom; the drawable depends on
 * model.isPickup.
 */
package via.rider.features.map.adapters.markers

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import via.rider.features.map.ProposalRouteModel
import via.rider.features.map.adapters.MarkerIcons
import warwick.uni.R

/** The pickup or drop-off pin of a proposal's route. */
class ProposalRouteMarkerAdapter(
    private val context: Context,
    googleMap: GoogleMap,
) : BaseMarkerAdapter<ProposalRouteModel>(googleMap) {
    /**
     * True picks pickup_big and false picks dropoff; no tint is passed, and an update swaps the
     * drawable if isPickup changes.
     */
    override fun icon(model: ProposalRouteModel): BitmapDescriptor? =
        MarkerIcons.descriptor(context, if (model.isPickup) R.drawable.pickup_big else R.drawable.dropoff)
}
