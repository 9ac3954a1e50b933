/*
 * Requests deletion of the rider's account. The constructor packs the identity, city and client
 * details into an AccountReq body, and getCall submits that body through viaApi.deleteAccount.
 */
package via.rider.frontend.request.account

import retrofit2.Call
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.request.RiderBaseRequest
import via.rider.frontend.request.body.account.AccountReq
import via.rider.frontend.response.account.DeleteAccountResponse
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener

/**
 * Both listeners default to null, so a caller can build the request from just the identity, city
 * and client details.
 */
class DeleteAccountRequest(whoAmI: WhoAmI?, cityId: Long?, clientDetails: ClientDetails?,
                           responseListener: ResponseListener<DeleteAccountResponse>? = null, errorListener: ErrorListener? = null) :
        RiderBaseRequest<DeleteAccountResponse, AccountReq>(AccountReq(whoAmI, cityId, clientDetails),
                responseListener, errorListener) {
    override fun getCall(): Call<DeleteAccountResponse> {
        return viaApi.deleteAccount(requestBody)
    }
}
