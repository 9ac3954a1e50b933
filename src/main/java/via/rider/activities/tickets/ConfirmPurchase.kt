/*
 * Starts a ticket purchase: it marks the view model in progress first, which also clears any
 * pending confirmation, and then asks the activity to buy.
 */
package via.rider.activities.tickets

import via.rider.frontend.entity.payment.NonceDetails

internal suspend fun confirmPurchase(
    activity: RemoteTicketsActivity,
    tickets: Map<String, Int>,
    nonceDetails: NonceDetails
) {
    val viewModel = activity.viewModel
    viewModel.setPurchaseInProgress()

    activity.purchaseTickets(tickets, nonceDetails, null)
}
