package via.rider.activities.multileg.usecase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Tells the next rides screen that its list is out of date (a ride was cancelled or changed
 * elsewhere). Each reload bumps a counter the screen observes.
 */
class ShouldReloadNextRidesDataSource {
    private val reloadRequests = MutableStateFlow(0)

    val reloadFlow: StateFlow<Int> = reloadRequests.asStateFlow()

    fun reload() {
        reloadRequests.value = reloadRequests.value + 1
    }
}
