package via.rider.viewmodel

import android.view.MotionEvent
import kotlinx.coroutines.flow.Flow
import via.rider.activities.RiderActivity
import via.rider.features.map.MapElementsModelsContainer
import via.rider.features.zoom_button.model.TypedZoomTarget
import via.rider.features.zoom_button.model.ZoomButtonUiModel
import via.rider.features.zoom_button.model.ZoomState

/**
 * A view model that drives the map while its screen shows: what the map draws, where the camera
 * goes, and the zoom button.
 */
interface MapViewModel {

    /** What the map draws; null draws nothing. */
    val mapElements: Flow<MapElementsModelsContainer?>

    /** Where the camera should go. */
    fun getZoomState(): Flow<ZoomState>

    /** The zoom button; null lets the map screen fall back to its own button. */
    val zoomButtonUiModel: Flow<ZoomButtonUiModel>?
        get() = null

    /** The zoom levels the zoom button steps through; empty when it does not step. */
    fun getAvailableZoomLevels(): List<Int> = emptyList()

    fun onZoomButtonClick(activity: RiderActivity, model: TypedZoomTarget<*>) {}

    /** The rider moved the map by hand. */
    fun onChangeMapAfterUserInteraction(motionEvent: MotionEvent?) {}

    /**
     * Lets a helper of the view model ask the map screen to refresh what it draws.
     */
    fun interface MapCallback {
        fun onMapElementsChanged()
    }
}
