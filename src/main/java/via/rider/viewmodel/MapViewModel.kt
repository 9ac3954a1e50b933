package via.rider.viewmodel

import android.view.MotionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import via.rider.activities.MapScreenActivity
import via.rider.activities.RiderActivity
import via.rider.interfaces.TouchListener
import via.rider.features.map.MapElementsModelsContainer
import via.rider.features.zoom_button.model.TypedZoomTarget
import via.rider.features.zoom_button.model.ZoomButtonModel
import via.rider.features.zoom_button.model.ZoomTrigger
import via.rider.features.zoom_button.model.ZoomButtonUiModel
import via.rider.features.zoom_button.model.ZoomState

/**
 * A view model that drives the map while its screen shows: what the map draws, where the camera
 * goes, and the zoom button.
 */
interface MapViewModel : TouchListener {

    /**
     * What the map draws; null draws nothing. A view model overrides either this or
     * [mapElementsFlow]; the map screen reads this one.
     */
    val mapElements: Flow<MapElementsModelsContainer?>
        get() = mapElementsFlow

    /** The other name some view models give [mapElements]; draws nothing unless overridden. */
    val mapElementsFlow: Flow<MapElementsModelsContainer?>
        get() = flowOf(null)

    /** Where the camera should go. */
    fun getZoomState(): Flow<ZoomState>

    /** The zoom button; null lets the map screen fall back to its own button. */
    val zoomButtonUiModel: Flow<ZoomButtonUiModel>?
        get() = zoomButtonsFlow

    /** The other name some view models give [zoomButtonUiModel]. */
    val zoomButtonsFlow: Flow<ZoomButtonUiModel>?
        get() = null

    /** The zoom levels the zoom button steps through; empty when it does not step. */
    fun getAvailableZoomLevels(): List<Int> = emptyList()

    /** The zoom button was clicked; by default handed to [onZoomModelUpdated]. */
    fun onZoomButtonClick(activity: RiderActivity, model: TypedZoomTarget<*>) {
        onZoomModelUpdated(activity, model)
    }

    /** The other name some view models give [onZoomButtonClick]. */
    fun onZoomModelUpdated(activity: RiderActivity, model: TypedZoomTarget<*>) {}

    /** The zoom button of a map screen was clicked; the same as [onZoomButtonClick]. */
    fun onZoomButtonClicked(activity: MapScreenActivity, model: ZoomButtonModel<*>) {
        onZoomButtonClick(activity, model)
    }

    /** Zoom requests the view model makes by itself; null when it makes none. */
    fun getZoomTriggerFlow(): Flow<ZoomTrigger>? = null

    /** Whether the screen's data is loading; null when the view model does not say. */
    fun getLoadingFlow(): Flow<Boolean>? = null

    /** Whether a ride status request is in progress; null when the view model does not say. */
    fun getProgressFlow(): Flow<Boolean>? = null

    /** The rider touched the map. */
    override fun onTouch(ev: MotionEvent?) {
        onChangeMapAfterUserInteraction(ev)
    }

    /** The rider moved the map by hand. */
    fun onChangeMapAfterUserInteraction(motionEvent: MotionEvent?) {}

    /**
     * Lets a helper of the view model ask the map screen to refresh what it draws.
     */
    fun interface MapCallback {
        fun onMapElementsChanged()
    }
}
