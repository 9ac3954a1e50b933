package via.rider.repository

import android.content.Context
import via.rider.infra.repository.BaseRepository

/**
 * The last map zoom level the rider chose, so the map opens at it again.
 */
class ZoomTrackingRepository(context: Context) : BaseRepository(context, PREFS) {

    /**
     * Null when the rider never zoomed.
     */
    fun getLastZoomLevel(): Float? {
        val zoom = getInt(LAST_ZOOM_LEVEL_BITS, NONE)
        return if (zoom == NONE) null else java.lang.Float.intBitsToFloat(zoom)
    }

    fun setLastZoomLevel(zoomLevel: Float) {
        setInt(LAST_ZOOM_LEVEL_BITS, java.lang.Float.floatToIntBits(zoomLevel))
    }

    companion object {
        const val PREFS = "via.rider.repository.ZOOM_TRACKING_PREFS"
        const val LAST_ZOOM_LEVEL_BITS = "via.rider.repository.LAST_ZOOM_LEVEL"
        private const val NONE = Int.MIN_VALUE
    }
}
