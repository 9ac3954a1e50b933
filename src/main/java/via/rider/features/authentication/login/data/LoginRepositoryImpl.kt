/*
 * Logs a rider in by building a request from the given credentials, the current city id and the
 * client details. It sends that request through LoginApi, stores the returned rider tokens in
 * JwtRepository, and then hands back the response.
 */
package via.rider.features.authentication.login.data

import via.rider.features.authentication.jwt.domain.JwtRepository
import via.rider.features.authentication.login.data.network.LoginApi
import via.rider.features.authentication.login.data.network.model.LoginRequestBody
import via.rider.features.authentication.login.data.network.model.LoginResponse
import via.rider.features.authentication.login.domain.LoginRepository
import via.rider.features.city.CityManager
import via.rider.util.ClientUtil

class LoginRepositoryImpl(
    private val clientUtil: ClientUtil,
    private val cityManager: CityManager,
    private val loginApi: LoginApi,
    private val jwtRepository: JwtRepository
) : LoginRepository {
    override suspend fun login(email: String, password: String): Result<LoginResponse> {
        // Any exception from building the body, from the network call or from saving tokens
        // becomes Result.failure instead of propagating. A throwing saveTokens therefore fails the
        // login even after the server accepted it.
        return runCatching {
            val body = LoginRequestBody(
                email = email,
                password = password,
                cityId = cityManager.cityId,
                clientDetails = clientUtil.getDetails()
            )
            val response = loginApi.login(body)
            // Tokens are stored before the response is returned, and they may be null because
            // LoginResponse declares riderTokens nullable.
            jwtRepository.saveTokens(response.riderTokens)
            response
        }
    }
}
