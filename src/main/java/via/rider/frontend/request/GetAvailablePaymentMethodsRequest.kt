/*
 * Asks the server for the rider's available payment methods. The constructor wraps the identity,
 * city and client details in a WhosAskingReq body, and getCall hands that body to
 * viaApi.getAvailablePaymentMethods.
 */
package via.rider.frontend.request

import retrofit2.Call
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.request.body.WhosAskingReq
import via.rider.frontend.response.GetAvailablePaymentMethodsResponse
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener

/**
 * Either listener may be null; both are passed to RiderBaseRequest unchanged, next to the body
 * built here.
 */
class GetAvailablePaymentMethodsRequest
    (whoAmI: WhoAmI?, cityId: Long?, clientDetails: ClientDetails?,
     responseListener: ResponseListener<GetAvailablePaymentMethodsResponse>?, errorListener: ErrorListener?) : RiderBaseRequest<GetAvailablePaymentMethodsResponse, WhosAskingReq>(
    WhosAskingReq(whoAmI, cityId, clientDetails), responseListener, errorListener) {

    override fun getCall(): Call<GetAvailablePaymentMethodsResponse> {
        return viaApi.getAvailablePaymentMethods(requestBody)
    }
}
