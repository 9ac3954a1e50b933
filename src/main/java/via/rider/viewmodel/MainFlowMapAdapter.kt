/*
 * Follows whichever map view model the main flow adapter currently emits and republishes that
 * model's map elements, zoom state and zoom button model, with fallbacks when no model is present.
 * Each flow uses flatMapLatest on mapViewModelFlow, so a newly emitted view model cancels
 * collection from the previous one. Zoom button clicks go to the view model chosen from the
 * drawer's current screen and the trip state machine's state.
 */
package via.rider.viewmodel

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import via.rider.activities.RiderActivity
import via.rider.features.common.drawer.DrawerScreen
import via.rider.features.map.MapElementsModelsContainer
import via.rider.features.zoom_button.LegacyTripDetailsZoomButtonViewModel
import via.rider.features.zoom_button.model.TypedZoomTarget
import via.rider.features.zoom_button.model.ZoomButtonUiModel
import via.rider.features.zoom_button.model.ZoomState
import via.rider.infra.logging.ViaLogger
import via.rider.statemachine.TripStateMachine

/** All map related stuff main flow needs. */
class MainFlowMapAdapter(
    private val activity: RiderActivity,
    private val mainFlowViewModelAdapter: MainFlowViewModelAdapter,
    private val legacyTripDetailsZoomButtonViewModel: LegacyTripDetailsZoomButtonViewModel,
) {
    private val logger = ViaLogger.getLogger(MainFlowMapAdapter::class.java)

    /**
     * Held with stateIn in the activity's lifecycleScope, so upstream runs only while subscribers
     * exist and the flow starts at null. Each emission logs the class names and counts of the
     * markers, polylines and arcs; with no view model it logs zero of each.
     */
    val mapElements: Flow<MapElementsModelsContainer?> =
        mainFlowViewModelAdapter
            .mapViewModelFlow
            .flatMapLatest { mapViewModel ->
                (mapViewModel?.mapElements ?: flowOf(null)).onEach { data ->
                    val markers = data?.markers?.map { it::class.simpleName } ?: emptyList()
                    val polylines = data?.polylines?.map { it::class.simpleName } ?: emptyList()
                    val arcs = data?.arcs?.map { it::class.simpleName } ?: emptyList()
                    logger.debug(
                        """map elements selected:
                            |viewmodel: $mapViewModel
                            |${markers.size} markers: $markers
                            |${polylines.size} polylines: $polylines
                            |${arcs.size} arcs: $arcs
                            |""".trimMargin(),
                    )
                }
            }.stateIn(activity.lifecycleScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Renames the generated getter so it does not clash on the JVM with the explicit
     * getZoomState() function below.
     */
    @get:JvmName("zoomStateFlow")
    val zoomState: Flow<ZoomState> by lazy {
        // Cold and unshared, so every collector, including the combine in nextZoomButtonUIModel,
        // starts its own upstream subscription.
        mainFlowViewModelAdapter
            .mapViewModelFlow
            .flatMapLatest { mapViewModel ->
                mapViewModel?.getZoomState() ?: flowOf(ZoomState.Initial)
            }.onEach {
                logger.debug("zoom state: $it")
            }
    }

    /** The same flow as [zoomState], for callers that read it as a call. */
    fun getZoomState(): Flow<ZoomState> = zoomState

    /**
     * Not converted with stateIn, so nothing runs until it is collected.
     */
    val nextZoomButtonUIModel: Flow<ZoomButtonUiModel> =
        mainFlowViewModelAdapter
            .mapViewModelFlow
            .flatMapLatest { mapViewModel ->
                mapViewModel?.zoomButtonUiModel
                    // Without a map view model, an in-ride zoom state overrides the legacy button model.
                    ?: combine(
                        legacyTripDetailsZoomButtonViewModel.zoomButtonUiModel,
                        zoomState,
                    ) { uiModel, state ->
                        if (state is ZoomState.InRideZoomState) {
                            state.uiModel
                        } else {
                            uiModel
                        }
                    }
            }

    /**
     * Returns null, and the click does nothing, when no map view model is found for the current
     * screen and trip state.
     */
    fun handleZoomButtonClick(
        activity: RiderActivity,
        model: TypedZoomTarget<*>,
    ): Unit? =
        mainFlowViewModelAdapter
            .findMapViewModel(
                mainFlowViewModelAdapter.drawerViewModel.currentScreen.value as DrawerScreen,
                TripStateMachine.getInstance().state,
            )?.onZoomButtonClick(activity, model)
}
