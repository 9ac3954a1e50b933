package via.rider.features.trip_details.usecase.zoom_padding

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import via.rider.features.zoom_button.MapElementsSizeAdapter
import via.rider.frontend.entity.location.ViaLatLng

/**
 * Base of the trip camera updates: fits points into the map, keeping markers clear of the edges
 * (see MapElementsSizeAdapter.getBoundsPadding). A single point is centred at street zoom.
 */
open class ZoomPaddingUseCase(
    protected val mapElementsSizeAdapter: MapElementsSizeAdapter,
) {
    protected fun cameraUpdateFor(points: List<ViaLatLng>, maxOffset: Int): CameraUpdate? {
        val distinct = points.distinct()
        return when (distinct.size) {
            0 -> null
            1 -> CameraUpdateFactory.newLatLngZoom(distinct.first().googleStyleLatLng, SINGLE_POINT_ZOOM)
            else -> {
                val bounds = LatLngBounds.builder()
                distinct.forEach { bounds.include(it.googleStyleLatLng) }
                CameraUpdateFactory.newLatLngBounds(bounds.build(), mapElementsSizeAdapter.getBoundsPadding(maxOffset))
            }
        }
    }

    companion object {
        const val SINGLE_POINT_ZOOM = 16f
        const val NO_OFFSET_LIMIT = -1
    }
}
