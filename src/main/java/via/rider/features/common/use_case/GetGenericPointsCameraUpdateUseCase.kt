package via.rider.features.common.use_case

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Camera update that shows all the given points: one point is centred at street zoom, several are
 * fitted into the map with padding. No points give no update.
 */
open class GetGenericPointsCameraUpdateUseCase(
    private val paddingPx: Int = DEFAULT_PADDING_PX,
) {
    fun getCameraUpdate(points: List<LatLng>): CameraUpdate? {
        return when (points.size) {
            0 -> null
            1 -> CameraUpdateFactory.newLatLngZoom(points.first(), SINGLE_POINT_ZOOM)
            else -> {
                val bounds = LatLngBounds.Builder().apply { points.forEach(::include) }.build()
                CameraUpdateFactory.newLatLngBounds(bounds, paddingPx)
            }
        }
    }

    companion object {
        private const val DEFAULT_PADDING_PX = 120
        private const val SINGLE_POINT_ZOOM = 15f
    }
}
