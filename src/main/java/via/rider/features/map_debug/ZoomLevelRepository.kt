package via.rider.features.map_debug

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The map camera's current zoom level, for screens that show or hide elements by zoom and for the
 * map debug overlay.
 */
class ZoomLevelRepository {

    private val zoomLevelState = MutableStateFlow(DEFAULT_ZOOM_LEVEL)

    val zoomLevel: StateFlow<Float> = zoomLevelState.asStateFlow()

    fun setZoomLevel(zoomLevel: Float) {
        zoomLevelState.value = zoomLevel
    }

    companion object {
        const val DEFAULT_ZOOM_LEVEL = 15f
    }
}
