/*
 * Broadcasts refresh signals to observers; nothing is stored.
 */
package via.rider.features.home_search_screen.usecase.data_sources

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class RefreshEventDataSource {

    /**
     * No replay or buffer, so signals sent before anyone collects are dropped.
     */
    private val events = MutableSharedFlow<Unit>()

    fun observe(): Flow<Unit> = events

    suspend fun emit() {
        events.emit(Unit)
    }

}
