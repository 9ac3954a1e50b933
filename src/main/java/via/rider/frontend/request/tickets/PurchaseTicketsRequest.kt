/*
 * Wraps the ticket purchase call. The constructor builds a PurchaseTicketsReq from identity, the
 * payment nonce, the tickets map and the proposal id, then passes it with the listeners to
 * RiderBaseRequest. getCall sends that body through viaApi.purchaseTickets.
 */
package via.rider.frontend.request.tickets

import retrofit2.Call
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.entity.payment.NonceDetails
import via.rider.frontend.request.RiderBaseRequest
import via.rider.frontend.request.tickets.body.PurchaseTicketsReq
import via.rider.frontend.response.tickets.PurchaseTicketsResponse
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener

/**
 * PurchaseTicketsReq takes proposalUUID before nonceDetails and tickets, which differs from this
 * constructor's order, so the arguments are reordered when forwarded. Keep them matched by name if
 * either list changes.
 */
class PurchaseTicketsRequest(
    whoAmI: WhoAmI?,
    cityId: Long?,
    clientDetails: ClientDetails?,
    nonceDetails: NonceDetails?,
    tickets: Map<String, Int>,
    proposalUUID: String?,
    responseListener: ResponseListener<PurchaseTicketsResponse>? = null,
    errorListener: ErrorListener? = null
) : RiderBaseRequest<PurchaseTicketsResponse, PurchaseTicketsReq>(
    PurchaseTicketsReq(
        whoAmI,
        cityId,
        clientDetails,
        proposalUUID,
        nonceDetails,
        tickets
    ), responseListener, errorListener
) {
    override fun getCall(): Call<PurchaseTicketsResponse> = viaApi.purchaseTickets(requestBody)
}
