/*
 * Wraps a ConcessionSetReq into a RiderBaseRequest whose result type is SetConcessionResponse. The
 * body is built from the caller details, the rider, the concession id, the enable flag and the
 * input fields. Both listeners default to null, so callers may leave them out.
 */
package via.rider.frontend.request.concessions

import java.util.ArrayList
import retrofit2.Call
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.request.RiderBaseRequest
import via.rider.frontend.request.body.concessions.ConcessionSetReq
import via.rider.frontend.response.concessions.SetConcessionResponse
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener

class SetConcessionRequest(
    whoAmI: WhoAmI?,
    cityId: Long?,
    clientDetails: ClientDetails?,
    riderId: String?,
    concessionId: Int,
    enable: Boolean,
    inputFields: ArrayList<Map<String, String>>?,
    responseListener: ResponseListener<SetConcessionResponse>? = null,
    errorListener: ErrorListener? = null
) : RiderBaseRequest<SetConcessionResponse, ConcessionSetReq>(
    ConcessionSetReq(
        whoAmI,
        cityId,
        clientDetails,
        riderId,
        concessionId,
        enable,
        inputFields
    ),
    responseListener,
    errorListener
) {
    /**
     * Builds a Retrofit Call for setConcession from the stored body, and nothing is sent until
     * that Call is executed or enqueued.
     */
    override fun getCall(): Call<SetConcessionResponse> {
        return getViaApi().setConcession(requestBody)
    }
}
