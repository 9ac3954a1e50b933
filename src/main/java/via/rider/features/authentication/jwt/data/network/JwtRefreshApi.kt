package via.rider.features.authentication.jwt.data.network

import retrofit2.http.o
import via.rider.features.authentication.jwt.data.network.model.ExchangeTokenRequestBody
import via.rider.features.authentication.jwt.data.network.model.ExchangeTokenResponse
import via.rider.features.authentication.jwt.data.network.model.RefreshTokenRequestBody
import via.rider.features.authentication.jwt.data.network.model.RefreshTokenResponse

/**
 * Suspend calls for the rider token refresh and exchange paths; callers must run inside a
 * coroutine.
 */
interface JwtRefreshApi {

    @o("/account/rider/token/refresh")
    suspend fun refreshToken(
        @retrofit2.http.a refreshTokenRequestBody: RefreshTokenRequestBody
    ): RefreshTokenResponse

    @o("/account/rider/token/exchange")
    suspend fun exchangeToken(
        @retrofit2.http.a exchangeTokenRequestBody: ExchangeTokenRequestBody
    ): ExchangeTokenResponse

}
