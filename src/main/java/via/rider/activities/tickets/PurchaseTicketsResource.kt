/*
 * Wraps one ticket purchase as a NetworkBoundResource so TicketPurchaseRepository can expose it as
 * LiveData. It holds the purchase values and hands them on to a PurchaseTicketsBinder.
 */
package via.rider.activities.tickets

import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.entity.payment.NonceDetails
import via.rider.frontend.response.tickets.PurchaseTicketsResponse
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.infra.frontend.repository.core.NetworkBoundResource
import via.rider.infra.frontend.repository.core.NetworkResourceBinder

class PurchaseTicketsResource(
    private val whoAmI: WhoAmI?,
    private val cityId: Long?,
    private val clientDetails: ClientDetails?,
    private val nonceDetails: NonceDetails?,
    private val tickets: Map<String, Int>,
    private val proposalUUID: String?,
    private val responseListener: ResponseListener<PurchaseTicketsResponse>?,
    private val errorListener: ErrorListener?
) : NetworkBoundResource<PurchaseTicketsResponse>() {

    /**
     * Tells the base class false for cancelling when inactive; how that flag is acted on lies in
     * NetworkBoundResource.
     */
    override val cancelWhenInactive: Boolean
        get() = false

    /**
     * This is a getter, not a stored value: every read builds a new PurchaseTicketsBinder with the
     * same arguments.
     */
    override val networkBinder: NetworkResourceBinder<PurchaseTicketsResponse>
        get() = PurchaseTicketsBinder(
            whoAmI,
            cityId,
            clientDetails,
            nonceDetails,
            tickets,
            proposalUUID,
            responseListener,
            errorListener
        )
}
