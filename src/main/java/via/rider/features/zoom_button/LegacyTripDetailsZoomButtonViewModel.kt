package via.rider.features.zoom_button

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import via.rider.features.zoom_button.model.TypedZoomTarget
import via.rider.features.zoom_button.model.ZoomButtonUiModel

/**
 * Zoom button of the legacy trip screens, used while no map view model is shown. It holds the
 * target the button offers; it starts hidden.
 */
class LegacyTripDetailsZoomButtonViewModel : ViewModel() {

    private val uiModel = MutableStateFlow(ZoomButtonUiModel.Hidden)

    val zoomButtonUiModel: StateFlow<ZoomButtonUiModel> = uiModel.asStateFlow()

    fun setZoomTarget(target: TypedZoomTarget<*>?) {
        uiModel.value = if (target == null) ZoomButtonUiModel.Hidden else ZoomButtonUiModel(target)
    }
}
