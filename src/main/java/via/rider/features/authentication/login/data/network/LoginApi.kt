/*
 * Retrofit interface for the rider login call. It is a POST with a LoginRequestBody body, tagged
 * with the ACTION_LOGIN request action and decoded into a LoginResponse.
 */
package via.rider.features.authentication.login.data.network

import retrofit2.http.Body
import retrofit2.http.POST
import via.rider.features.authentication.login.data.network.model.LoginRequestBody
import via.rider.features.authentication.login.data.network.model.LoginResponse
import via.rider.frontend.RequestAction
import via.rider.frontend.SecureRequestAction

interface LoginApi {

    @POST("/account/rider/login")
    @RequestAction(requestAction = SecureRequestAction.ACTION_LOGIN)
    suspend fun login(@Body loginRequestBody: LoginRequestBody): LoginResponse

}
