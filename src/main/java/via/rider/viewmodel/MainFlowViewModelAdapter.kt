package via.rider.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import via.rider.features.common.drawer.DrawerRouter
import via.rider.features.common.drawer.DrawerScreen
import via.rider.statemachine.TripStateMachine
import via.statemachine.State

/**
 * Finds the view model that drives the map for what the main screen shows: the drawer screen,
 * else the trip state. View models register for a drawer-screen class or a state class; the most
 * recently registered match wins.
 */
class MainFlowViewModelAdapter(
    drawerRouter: DrawerRouter,
) {
    /** The drawer as the map sees it. */
    class DrawerViewModel(val currentScreen: StateFlow<DrawerScreen>)

    val drawerViewModel = DrawerViewModel(drawerRouter.getDrawerScreen())

    private val byScreen = MutableStateFlow<List<Pair<Class<*>, MapViewModel>>>(emptyList())
    private val byState = MutableStateFlow<List<Pair<Class<*>, MapViewModel>>>(emptyList())
    private val tripState = MutableStateFlow<State<*>?>(null)

    /** The map view model for the current screen and state; null when none drives the map. */
    val mapViewModelFlow: Flow<MapViewModel?> =
        combine(drawerViewModel.currentScreen, tripState, byScreen, byState) { screen, state, _, _ ->
            findMapViewModel(screen, state ?: TripStateMachine.getInstance().state)
        }

    fun registerForScreen(screenClass: Class<out DrawerScreen>, mapViewModel: MapViewModel) {
        byScreen.value = byScreen.value.filterNot { it.first == screenClass } + (screenClass to mapViewModel)
    }

    fun registerForState(stateClass: Class<out State<*>>, mapViewModel: MapViewModel) {
        byState.value = byState.value.filterNot { it.first == stateClass } + (stateClass to mapViewModel)
    }

    fun unregister(mapViewModel: MapViewModel) {
        byScreen.value = byScreen.value.filterNot { it.second === mapViewModel }
        byState.value = byState.value.filterNot { it.second === mapViewModel }
    }

    /** The trip state changed; the map view model is looked up again. */
    fun onStateChanged(state: State<*>?) {
        tripState.value = state
    }

    fun findMapViewModel(screen: DrawerScreen?, state: State<*>?): MapViewModel? {
        val forScreen = screen?.let { s -> byScreen.value.lastOrNull { it.first.isInstance(s) }?.second }
        return forScreen ?: state?.let { s -> byState.value.lastOrNull { it.first.isInstance(s) }?.second }
    }
}
