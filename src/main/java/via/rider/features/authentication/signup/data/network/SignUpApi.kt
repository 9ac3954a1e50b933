package via.rider.features.authentication.signup.data.network

import retrofit2.http.Body
import retrofit2.http.POST
import via.rider.features.authentication.signup.data.network.model.CreateAccountRequestBody
import via.rider.features.authentication.signup.data.network.model.CreateAccountResponse
import via.rider.frontend.interceptors.SecureRequest

interface SignUpApi {

    /**
     * Sent as a secure request; the response carries the new rider's tokens.
     */
    @SecureRequest
    @POST("/account/rider/create")
    suspend fun createAccount(
        @Body createAccountRequestBody: CreateAccountRequestBody
    ): CreateAccountResponse
}
