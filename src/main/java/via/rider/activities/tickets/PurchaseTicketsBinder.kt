/*
 * Supplies the network step for one ticket purchase. createCall packs the constructor's values
 * into a PurchaseTicketsRequest, while the success, fetch-check and failure hooks defer to
 * NetworkResourceBinder's own defaults. All values are fixed at construction, so different
 * purchase parameters need a new binder, and PurchaseTicketsResource builds one on every read.
 */
package via.rider.activities.tickets

import androidx.annotation.MainThread
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.entity.payment.NonceDetails
import via.rider.frontend.request.tickets.PurchaseTicketsRequest
import via.rider.frontend.response.tickets.PurchaseTicketsResponse
import via.rider.infra.frontend.BaseRequest
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.infra.frontend.repository.core.NetworkResourceBinder

class PurchaseTicketsBinder(
    private val whoAmI: WhoAmI?,
    private val cityId: Long?,
    private val clientDetails: ClientDetails?,
    private val nonceDetails: NonceDetails?,
    private val tickets: Map<String, Int>,
    private val proposalUUID: String?,
    private val responseListener: ResponseListener<PurchaseTicketsResponse>?,
    private val errorListener: ErrorListener?
) : NetworkResourceBinder<PurchaseTicketsResponse> {

    /**
     * Passes the response straight to the interface's default handling.
     */
    override fun onFetchSucceed(response: PurchaseTicketsResponse): PurchaseTicketsResponse {
        return super.onFetchSucceed(response)
    }

    /**
     * Callers must invoke this on the main thread; the decision itself is left to the interface
     * default.
     */
    @MainThread
    override fun shouldFetch(response: PurchaseTicketsResponse?): Boolean {
        return super.shouldFetch(response)
    }

    /**
     * Builds a new request on each call from the stored values, in constructor order; any listener
     * may be null.
     */
    override fun createCall(): BaseRequest<PurchaseTicketsResponse, *> {
        return PurchaseTicketsRequest(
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

    /**
     * Leaves the failure to NetworkResourceBinder's default handling.
     */
    override fun onFetchFailed(e: APIError): APIError {
        return super.onFetchFailed(e)
    }
}
