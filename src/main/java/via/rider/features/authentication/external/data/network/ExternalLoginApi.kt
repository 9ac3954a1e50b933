/*
 * Retrofit endpoint that posts a city, client details and integration name, and receives a uuid
 * plus an optional SSO login URL.
 */
package via.rider.features.authentication.external.data.network

import retrofit2.http.Body
import retrofit2.http.POST
import via.rider.features.authentication.external.data.network.model.GetSsoLoginUrlRequestBody
import via.rider.features.authentication.external.data.network.model.GetSsoLoginUrlResponse

interface ExternalLoginApi {

    @POST("/account/rider/sso_login_url/get")
    suspend fun getSsoLoginUrl(
        @Body ssoLoginUrlRequestBody: GetSsoLoginUrlRequestBody,
    ): GetSsoLoginUrlResponse
}
