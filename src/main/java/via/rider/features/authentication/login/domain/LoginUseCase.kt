/*
 * Forwards login credentials unchanged to the LoginRepository and returns its Result as is, adding
 * no validation or mapping.
 */
package via.rider.features.authentication.login.domain

import via.rider.features.authentication.login.data.network.model.LoginResponse

class LoginUseCase(
    private val loginRepository: LoginRepository,
) {
    suspend fun login(
        email: String,
        password: String,
    ): Result<LoginResponse> = loginRepository.login(email, password)
}
