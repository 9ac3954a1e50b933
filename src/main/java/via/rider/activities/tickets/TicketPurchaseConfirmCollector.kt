/*
 * Handles each purchase confirmation from the view model: it clears the confirmation, records the
 * dialog's Next action for analytics, and then starts the purchase through the activity with a
 * nonce built from the model's amount.
 */
package via.rider.activities.tickets

import kotlinx.coroutines.flow.FlowCollector
import via.rider.activities.tickets.TicketPurchaseViewModel.TicketPurchaseConfirmModel
import via.rider.analytics.logs.tickets.PurchaseTicketDialogClickAnalyticsEvent

internal class TicketPurchaseConfirmCollector(
    private val activity: RemoteTicketsActivity
) : FlowCollector<TicketPurchaseConfirmModel> {
    override suspend fun emit(model: TicketPurchaseConfirmModel) {
        RemoteTicketsActivity.logger.debug("Received ticketPurchaseConfirmFlow")
        val viewModel = activity.viewModel
        // Clearing first means a collector that starts later does not receive this already-handled
        // model as the StateFlow's current value.
        viewModel.resetTicketPurchaseConfirm()

        activity.updatePurchaseDialogAnalyticsEvent(PurchaseTicketDialogClickAnalyticsEvent.Action.Next)
        activity.confirmPurchase(model.purchaseDataMap, activity.getNonceDetails(model.amount))
    }
}
