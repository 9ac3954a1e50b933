/*
 * Declares two POST endpoints, payment session creation and password reset. Each is tagged with a
 * RequestAction annotation naming its SecureRequestAction and sends its request object as the
 * body.
 */
package via.rider.frontend

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import via.rider.frontend.request.body.ForgotPasswordReq
import via.rider.frontend.request.body.PaymentClientDataReq
import via.rider.frontend.response.ForgotPasswordResponse
import via.rider.frontend.response.PaymentSessionResponse

interface ViaSecureApi {

    @POST("/account/rider/payment_method/create_session")
    @RequestAction(requestAction = SecureRequestAction.ACTION_CREATE_PAYMENT_SESSION)
    fun createPaymentSession(@Body paymentClientDataReq: PaymentClientDataReq?): Call<PaymentSessionResponse>

    @POST("/account/rider/password/forgot")
    @RequestAction(requestAction = SecureRequestAction.ACTION_PASSWORD_RESET)
    fun forgotPassword(@Body forgotPasswordReq: ForgotPasswordReq?): Call<ForgotPasswordResponse>

}
