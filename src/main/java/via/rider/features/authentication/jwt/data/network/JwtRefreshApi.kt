/*
 * Retrofit endpoints used to get new tokens. One POST sends a refresh request body and the other
 * sends an exchange request body. Both are suspend calls that return parsed response models.
 */
package via.rider.features.authentication.jwt.data.network

import retrofit2.http.POST
import via.rider.features.authentication.jwt.data.network.model.ExchangeTokenRequestBody
import via.rider.features.authentication.jwt.data.network.model.ExchangeTokenResponse
import via.rider.features.authentication.jwt.data.network.model.RefreshTokenRequestBody
import via.rider.features.authentication.jwt.data.network.model.RefreshTokenResponse

interface JwtRefreshApi {

    @POST("/account/rider/token/refresh")
    suspend fun refreshToken(
        @retrofit2.http.Body refreshTokenRequestBody: RefreshTokenRequestBody
    ): RefreshTokenResponse

    @POST("/account/rider/token/exchange")
    suspend fun exchangeToken(
        @retrofit2.http.Body exchangeTokenRequestBody: ExchangeTokenRequestBody
    ): ExchangeTokenResponse

}
