/*
 * Builds the reDeleteAccount call, which, unlike DeleteAccountRequest, also carries an email. The
 * constructor wraps the identity, city, email and client details in an AccountEmailReq, and
 * getCall posts that body through viaApi.reDeleteAccount.
 */
package via.rider.frontend.request.account

import retrofit2.Call
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.request.RiderBaseRequest
import via.rider.frontend.request.body.account.AccountEmailReq
import via.rider.frontend.response.account.ReDeleteAccountResponse
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener

/**
 * The email argument comes between cityId and clientDetails, the same order that the
 * AccountEmailReq constructor takes.
 */
class ReDeleteAccountRequest(whoAmI: WhoAmI?, cityId: Long?, email: String?, clientDetails: ClientDetails?,
                             responseListener: ResponseListener<ReDeleteAccountResponse>? = null, errorListener: ErrorListener? = null) :
        RiderBaseRequest<ReDeleteAccountResponse, AccountEmailReq>(AccountEmailReq(whoAmI, cityId, email, clientDetails),
                responseListener, errorListener) {

    override fun getCall(): Call<ReDeleteAccountResponse> {
        return viaApi.reDeleteAccount(requestBody)
    }
}
