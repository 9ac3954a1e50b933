/*
 * Fetches multi-leg route details through viaApi.getMultilegRoute. It packs identity, city, client
 * details, proposal id, ride status and the live ETA flag into a LegDetailsReq body, and sends the
 * flow type alongside that body.
 */
package via.rider.frontend.request

import retrofit2.Call
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.request.body.LegDetailsReq
import via.rider.frontend.response.LegDetailsResponse
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener

class LegDetailsRequest(
        whoAmI: WhoAmI?,
        cityId: Long?,
        clientDetails: ClientDetails?,
        proposalId: String?,
        responseListener: ResponseListener<LegDetailsResponse?>? = null,
        errorListener: ErrorListener? = null,
        rideStatus: String?,
        requestLiveEta: Boolean,
        private val legsDetailsFlowType: LegsDetailsFlowType?
) : RiderBaseRequest<LegDetailsResponse?, LegDetailsReq>(
        LegDetailsReq(whoAmI, cityId, clientDetails, proposalId, rideStatus, requestLiveEta),
        responseListener, errorListener) {

    override fun getCall(): Call<LegDetailsResponse?> {
        // A null flow type falls back to GENERAL, so the endpoint always receives a value.
        return viaApi.getMultilegRoute(requestBody, legsDetailsFlowType ?: LegsDetailsFlowType.GENERAL)
    }
}
