/*
 * Builds a getConcessionsReq from the rider and caller details and hands it, with optional
 * listeners, to RiderBaseRequest. getCall then turns the stored body into a Retrofit call for the
 * concessions endpoint.
 */
package via.rider.frontend.request.concessions

import retrofit2.Call
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.request.RiderBaseRequest
import via.rider.frontend.request.body.concessions.getConcessionsReq
import via.rider.frontend.response.concessions.GetConcessionsResponse
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener

class GetConcessionsRequest(
    whoAmI: WhoAmI?,
    cityId: Long?,
    clientDetails: ClientDetails?,
    riderId: String?,
    responseListener: ResponseListener<GetConcessionsResponse>? = null,
    errorListener: ErrorListener? = null
) : RiderBaseRequest<GetConcessionsResponse, getConcessionsReq>(
    getConcessionsReq(
        whoAmI, cityId, clientDetails, riderId
    ), responseListener, errorListener
) {
    /**
     * Returns a Retrofit Call that has not been run yet, so nothing is sent until that Call is
     * executed or enqueued.
     */
    override fun getCall(): Call<GetConcessionsResponse> {
        return getViaApi().getConcessions(requestBody)
    }
}
