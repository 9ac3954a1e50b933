/*
 * Broadcasts Unit events to whoever collects getEvents.
 */
package via.rider.activities.multileg.usecase

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class UnitEventEmitter {
    /**
     * With no replay, events emitted before anyone collects are lost.
     */
    private val events = MutableSharedFlow<Unit>()

    fun getEvents(): SharedFlow<Unit> = events
    suspend fun emitEvent() {
        events.emit(Unit)
    }
}
