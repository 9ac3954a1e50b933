/*
 * Declares the login contract: credentials in, a Result wrapping the login response out.
 */
package via.rider.features.authentication.login.domain

import via.rider.features.authentication.login.data.network.model.LoginResponse

interface LoginRepository {
    suspend fun login(
        email: String,
        password: String,
    ) : Result<LoginResponse>
}
