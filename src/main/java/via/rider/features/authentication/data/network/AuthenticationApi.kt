package via.rider.features.authentication.data.network

import retrofit2.http.Body
import retrofit2.http.POST
import via.rider.features.authentication.data.network.model.ChangePasswordRequestBody
import via.rider.features.authentication.data.network.model.ChangePasswordResponse
import via.rider.features.authentication.data.network.model.RiderUnauthorizedRequestBody

/**
 * Account calls of the authentication feature. Paths start with a slash, like the other account
 * APIs, so they resolve against the host root.
 */
interface AuthenticationApi {

    @POST("/account/rider/password/change")
    suspend fun changePassword(
        @Body changePasswordRequestBody: ChangePasswordRequestBody
    ): ChangePasswordResponse

    /**
     * Tells the backend that the rider was logged out because the session could not be renewed.
     */
    @POST("/account/rider/unauthorized")
    suspend fun notifyRiderUnauthorized(
        @Body riderUnauthorizedRequestBody: RiderUnauthorizedRequestBody
    )
}
