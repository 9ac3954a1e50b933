/*
 * Retrofit declaration of an authenticated logout POST. By default it sends a LogoutRequest built
 * with no arguments.
 */
package via.rider.account.network

import retrofit2.http.Body
import retrofit2.http.POST
import via.rider.frontend.Authenticated
import via.rider.frontend.request.account.LogoutRequest
import via.rider.frontend.response.LogoutResponse

interface AccountApi {

    @POST("/account/rider/logout")
    @Authenticated
    suspend fun logout(@Body logoutRequest: LogoutRequest = LogoutRequest()) : LogoutResponse

}
