/*
 * Creates a payment session by sending a PaymentClientDataReq body. Which of two API clients
 * carries it is chosen by a flag fixed at construction.
 */
package via.rider.frontend.request

import retrofit2.Call
import via.rider.frontend.request.body.PaymentClientDataReq
import via.rider.frontend.response.PaymentSessionResponse
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener

class PaymentSessionRequest(paymentClientDataReq: PaymentClientDataReq?,
                            responseListener: ResponseListener<PaymentSessionResponse>?,
                            errorListener: ErrorListener?,
                            private val shouldUseViaSecureApi: Boolean)
    : RiderBaseRequest<PaymentSessionResponse, PaymentClientDataReq>(paymentClientDataReq,
    responseListener, errorListener) {

    override fun getCall(): Call<PaymentSessionResponse> {
        // True routes the call through viaSecureApi and false through viaApi; both get the same
        // body and the same endpoint method name.
        return if (shouldUseViaSecureApi) {
            viaSecureApi.createPaymentSession(requestBody)
        } else {
            viaApi.createPaymentSession(requestBody)
        }
    }
}
