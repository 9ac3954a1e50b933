/*
 * Passes each booking-flow entrypoint that the flow emits to the completion callback. Collection
 * runs in a coroutine launched on the given scope, so execute returns without waiting for the flow
 * to finish.
 */
package via.rider.features.proposal.delegates

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import via.rider.features.booking_flow.usecases.BookingFlowEntrypoint
import via.rider.util.coroutines.LifecycleTask

class BookingFlowCompletionDelegate(
    private val bookingStepFlow: Flow<BookingFlowEntrypoint>,
    private val onCompletionCallback: (BookingFlowEntrypoint) -> Unit,
) : LifecycleTask {

    override val state = Lifecycle.State.STARTED

    override suspend fun execute(scope: CoroutineScope) {
        scope.launch {
            bookingStepFlow.collect { onCompletionCallback(it) }
        }
    }
}
