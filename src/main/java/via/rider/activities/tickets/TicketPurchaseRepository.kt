/*
 * Entry point the view model uses to start a ticket purchase: each call builds a new
 * PurchaseTicketsResource and returns its LiveData, and no state is kept between calls.
 */
package via.rider.activities.tickets

import androidx.lifecycle.LiveData
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.entity.payment.NonceDetails
import via.rider.frontend.response.tickets.PurchaseTicketsResponse
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.infra.frontend.repository.core.Resource

class TicketPurchaseRepository {

    /**
     * Listeners default to null. TicketPurchaseViewModel.requestPurchase passes none, so there the
     * results are read from the returned LiveData.
     */
    fun purchaseTickets(
        whoAmI: WhoAmI?,
        cityId: Long?,
        clientDetails: ClientDetails?,
        nonceDetails: NonceDetails?,
        tickets: Map<String, Int>,
        proposalUUID: String?,
        responseListener: ResponseListener<PurchaseTicketsResponse>? = null,
        errorListener: ErrorListener? = null
    ): LiveData<Resource<PurchaseTicketsResponse>> {
        // Nothing is cached, so two calls build two separate resources even for the same tickets.
        return PurchaseTicketsResource(
            whoAmI,
            cityId,
            clientDetails,
            nonceDetails,
            tickets,
            proposalUUID,
            responseListener,
            errorListener
        ).asLiveData()
    }
}
