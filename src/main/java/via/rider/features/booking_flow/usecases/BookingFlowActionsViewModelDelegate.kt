package via.rider.features.booking_flow.usecases

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Tells the booking flow's screens that the flow was reset, so they drop what they show.
 */
class BookingFlowActionsViewModelDelegate {

    private val resets = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun flowResets(): SharedFlow<Unit> = resets.asSharedFlow()

    fun onFlowReset() {
        resets.tryEmit(Unit)
    }
}
