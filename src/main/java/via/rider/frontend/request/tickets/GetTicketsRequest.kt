/*
 * Wraps the get-tickets call in the same way. The four identifying values become a GetTicketsReq,
 * which RiderBaseRequest holds alongside the listeners, and getCall builds the Retrofit call from
 * that body.
 */
package via.rider.frontend.request.tickets

import retrofit2.Call
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.request.RiderBaseRequest
import via.rider.frontend.request.tickets.body.GetTicketsReq
import via.rider.frontend.response.tickets.GetTicketsResponse
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener

class GetTicketsRequest(
    whoAmI: WhoAmI?,
    cityId: Long?,
    clientDetails: ClientDetails?,
    riderId: String?,
    responseListener: ResponseListener<GetTicketsResponse>? = null,
    errorListener: ErrorListener? = null
) : RiderBaseRequest<GetTicketsResponse, GetTicketsReq>(
    GetTicketsReq(
        whoAmI,
        cityId,
        clientDetails,
        riderId
    ), responseListener, errorListener
) {
    /**
     * riderId may be null and goes into the body as given, so requestBody carries whatever the
     * caller supplied.
     */
    override fun getCall(): Call<GetTicketsResponse> = viaApi.getTickets(requestBody)
}
