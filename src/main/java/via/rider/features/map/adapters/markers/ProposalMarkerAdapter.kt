package via.rider.features.map.adapters.markers

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import via.rider.controllers.googlemap.EtaMarkerIconFactory
import via.rider.features.map.ProposalMarkerModel

/**
 * A proposal's label bubble. Icons are kept in [iconCache] by label and colour, so equal labels
 * are rendered once.
 */
class ProposalMarkerAdapter(
    context: Context,
    googleMap: GoogleMap,
    private val iconCache: MutableMap<String, BitmapDescriptor>,
) : BaseMarkerAdapter<ProposalMarkerModel>(googleMap) {
    private val labelFactory = EtaMarkerIconFactory(context)
    override val zIndex: Float = 5f
    override fun icon(model: ProposalMarkerModel): BitmapDescriptor? =
        iconCache.getOrPut("${model.label}#${model.color}") { labelFactory.createIcon(model.label, model.color) }
}
