/*
 * Publishes navigation drawer state changes as a shared stream of type/state events.
 */
package via.rider.features.navigation_drawer

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class NavDrawerManager {

    /**
     * Created with no replay, so collectors that subscribe later miss earlier events.
     */
    private val mutableEvents = MutableSharedFlow<NavDrawerChangeEvent>()
    val events: SharedFlow<NavDrawerChangeEvent> = mutableEvents

    fun navDrawerStateChanged(type: NavDrawerType, state: NavDrawerState) {
        // Emitting in its own coroutine keeps this call non-suspending, but the order of closely
        // spaced events is not tied to the order of the calls.
        GlobalScope.launch {
            mutableEvents.emit(NavDrawerChangeEvent(type, state))
        }
    }

    data class NavDrawerChangeEvent(
        val type: NavDrawerType,
        val state: NavDrawerState
    )
}
