package via.rider.features.map.adapters.markers

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import via.rider.features.map.ProposalPickupMarkerModel
import via.rider.features.map.adapters.MarkerIcons

/**
 * A proposal's pickup: the model's own icon, tinted with the proposal's colour; the address and
 * pickup time go into the marker's info window.
 */
class PickupMarkerAdapter(
    private val context: Context,
    googleMap: GoogleMap,
) : BaseMarkerAdapter<ProposalPickupMarkerModel>(googleMap) {
    override val zIndex: Float = 5f
    override fun icon(model: ProposalPickupMarkerModel): BitmapDescriptor? =
        MarkerIcons.descriptor(context, model.icon, model.proposalColor)

    override fun title(model: ProposalPickupMarkerModel): String? =
        listOfNotNull(model.pickupTime?.text, model.address).joinToString(" · ").ifEmpty { null }
}
