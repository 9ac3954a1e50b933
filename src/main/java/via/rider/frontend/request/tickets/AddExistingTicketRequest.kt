/*
 * Wraps the add-existing-ticket call. The constructor packs identity, city, client and ticket
 * details into an AddExistingTicketReq and passes it, with the optional listeners, to
 * RiderBaseRequest. Later, getCall turns the stored body into a Retrofit call.
 */
package via.rider.frontend.request.tickets

import retrofit2.Call
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.entity.rider.tickets.TicketDetails
import via.rider.frontend.request.RiderBaseRequest
import via.rider.frontend.request.tickets.body.AddExistingTicketReq
import via.rider.frontend.response.tickets.AddExistingTicketResponse
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener

class AddExistingTicketRequest(
    whoAmI: WhoAmI?,
    cityId: Long?,
    clientDetails: ClientDetails?,
    ticketsDetails: List<TicketDetails>,
    responseListener: ResponseListener<AddExistingTicketResponse>? = null,
    errorListener: ErrorListener? = null
) : RiderBaseRequest<AddExistingTicketResponse, AddExistingTicketReq>(
    AddExistingTicketReq(
        whoAmI,
        cityId,
        clientDetails,
        ticketsDetails
    ), responseListener, errorListener
) {
    /**
     * Builds the Retrofit Call from requestBody through viaApi.addExistingTicket. As with any
     * Retrofit Call, nothing is sent until the call is executed or enqueued.
     */
    override fun getCall(): Call<AddExistingTicketResponse> = viaApi.addExistingTicket(requestBody)
}
