/*
 * Keeps the activity reacting to purchase confirmations by passing each non-null confirmation from
 * the view model to a TicketPurchaseConfirmCollector.
 */
package via.rider.activities.tickets

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun collectTicketPurchaseConfirm(activity: RemoteTicketsActivity) {
    RemoteTicketsActivity.logger.debug("Collecting on ticketPurchaseConfirmFlow")
    val viewModel = activity.viewModel
    // A StateFlow never completes, so this call suspends until its coroutine is cancelled; a model
    // equal to the last one passed on is skipped, even when a null came in between.
    viewModel.ticketPurchaseConfirmFlow.filterNotNull().distinctUntilChanged().collect(
        TicketPurchaseConfirmCollector(activity)
    )
}
