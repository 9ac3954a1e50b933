/*
 * Declares the two Retrofit POST endpoints for phone verification, both as suspend functions:
 * start asks the server to send a code, check submits it and returns the tokens the repository
 * saves.
 */
package via.rider.features.authentication.otp.data.network

import retrofit2.http.Body
import retrofit2.http.POST
import via.rider.features.authentication.otp.data.network.model.CheckVerificationRequestBody
import via.rider.features.authentication.otp.data.network.model.CheckVerificationResponse
import via.rider.features.authentication.otp.data.network.model.StartVerificationRequestBody
import via.rider.frontend.RequestAction
import via.rider.frontend.SecureRequestAction
import via.rider.frontend.interceptors.SecureRequest

interface OtpApi {
    /**
     * The JSON response is decoded into CheckVerificationResponse, whose riderTokens field the
     * repository persists.
     */
    @SecureRequest
    @POST("/account/rider/phone/verification/check")
    suspend fun checkPhoneVerification(
        @Body checkVerificationRequestBody: CheckVerificationRequestBody,
    ): CheckVerificationResponse

    /**
     * No return type, so Retrofit yields Unit and discards the body; an unsuccessful HTTP status
     * is still thrown as an HttpException.
     */
    @RequestAction(requestAction = SecureRequestAction.ACTION_LOGIN)
    @POST("/account/rider/phone/verification/start")
    suspend fun startPhoneVerification(
        @Body verificationRequestBody: StartVerificationRequestBody,
    )
}
