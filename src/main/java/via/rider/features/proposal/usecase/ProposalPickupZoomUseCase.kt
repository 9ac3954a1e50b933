package via.rider.features.proposal.usecase

import android.content.Context
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import via.rider.features.map.MapElementsModelsContainer
import via.rider.features.map.ProposalPickupMarkerModel

/**
 * Zooms on the proposal's pickup and the rider's location, leaving room around them for the
 * marker padding and for the pickup marker drawn above its point.
 */
class ProposalPickupZoomUseCase(
    private val context: Context,
    private val markerPaddingProvider: MarkerPaddingProvider,
    private val pickupMarkerSizeCalculator: PickupMarkerSizeCalculator,
) {

    fun getCameraUpdate(
        pickup: LatLng,
        rideLoc: LatLng,
        mapElements: MapElementsModelsContainer?,
    ): CameraUpdate {
        val bounds = LatLngBounds.Builder().include(pickup).include(rideLoc).build()
        val padding = markerPaddingProvider.getMarkerPadding()
        // The pickup marker may be at most half the screen wide; without one only the padding counts.
        val contentWidthPx = context.resources.displayMetrics.widthPixels / 2
        val markerSize = mapElements?.models
            ?.filterIsInstance<ProposalPickupMarkerModel>()
            ?.firstOrNull()
            ?.let { pickupMarkerSizeCalculator.measurePickupMarker(it, contentWidthPx) }
        val extent = maxOf(
            padding.leftExtension + (markerSize?.leftExtension ?: 0),
            padding.rightExtension + (markerSize?.rightExtension ?: 0),
            padding.topExtension + (markerSize?.topExtension ?: 0),
            padding.bottomExtension + (markerSize?.bottomExtension ?: 0),
        )
        return CameraUpdateFactory.newLatLngBounds(bounds, extent)
    }
}
