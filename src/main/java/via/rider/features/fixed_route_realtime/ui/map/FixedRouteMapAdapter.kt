package via.rider.features.fixed_route_realtime.ui.map

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import via.rider.features.map.LiveFixedRouteVehicleMarker
import via.rider.features.map.adapters.MarkerIcons
import via.rider.features.map.adapters.markers.BaseMarkerAdapter

/**
 * Draws the live vehicle of a fixed-route trip: the icon of its vehicle type, tinted with the
 * line colour and centred on the vehicle position. The marker's title says when the position was
 * last updated; a stale position is drawn faded, and the primary vehicle sits above the others.
 */
class FixedRouteMapAdapter(
    private val context: Context,
    googleMap: GoogleMap,
) : BaseMarkerAdapter<LiveFixedRouteVehicleMarker>(googleMap) {

    companion object {
        private const val STALE_ALPHA = 0.5f
        private const val PRIMARY_Z_INDEX = 11f
        private const val SECONDARY_Z_INDEX = 10f
    }

    override val anchorV: Float = 0.5f

    override val zIndex: Float = SECONDARY_Z_INDEX

    override fun title(model: LiveFixedRouteVehicleMarker): String = model.lastUpdatedText

    override fun icon(model: LiveFixedRouteVehicleMarker): BitmapDescriptor? =
        MarkerIcons.descriptor(context, model.multiLegType.imageId, model.lineColor)

    override fun draw(model: LiveFixedRouteVehicleMarker): Marker? =
        super.draw(model)?.also { applyState(it, model) }

    override fun update(drawn: Marker, model: LiveFixedRouteVehicleMarker): Marker? =
        super.update(drawn, model)?.also { applyState(it, model) }

    // Title, fading and stacking follow the model on every draw and update.
    private fun applyState(marker: Marker, model: LiveFixedRouteVehicleMarker) {
        marker.title = model.lastUpdatedText
        marker.alpha = if (model.isVehicleLocationStale) STALE_ALPHA else 1f
        marker.zIndex = if (model.isPrimary) PRIMARY_Z_INDEX else SECONDARY_Z_INDEX
    }
}
