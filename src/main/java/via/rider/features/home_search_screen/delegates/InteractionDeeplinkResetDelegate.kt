/*
 * Each time the interactions view model emits a reset event, the deeplink repository is reset
 * first and the booking flow second; the task is declared for the STARTED lifecycle state.
 */
package via.rider.features.home_search_screen.delegates

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import via.rider.features.booking_flow.BookingFlowController
import via.rider.features.deeplinks.repository.DeeplinkRepository
import via.rider.features.home_search_screen.viewmodel.InteractionsViewModel
import via.rider.util.coroutines.LifecycleTask

class InteractionDeeplinkResetDelegate(
    private val bookingFlowNavigator: BookingFlowController,
    private val deeplinkRepository: DeeplinkRepository,
    private val interactionsViewModel: InteractionsViewModel
) : LifecycleTask {
    override val state = Lifecycle.State.STARTED

    override suspend fun execute(
        scope: CoroutineScope
    ) {
        // collect suspends for as long as the event flow runs, so execute returns only when that
        // flow completes or the calling coroutine is cancelled; the passed scope is not used.
        interactionsViewModel.interactionResetEvents().collect {
            deeplinkRepository.reset()
            bookingFlowNavigator.resetBookingFlow()
        }
    }
}
