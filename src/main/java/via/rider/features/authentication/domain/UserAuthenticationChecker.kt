package via.rider.features.authentication.domain

import via.rider.account.AccountCredentialsRepository
import via.rider.features.authentication.jwt.domain.JwtSessionChecker

/**
 * Domain layer use case for checking if a user is authenticated.
 * This use case is used by components that need to determine the authentication state
 * of the current user based on JWT token or account credentials.
 */
class UserAuthenticationChecker(
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    private val accountRepository: AccountCredentialsRepository
) {
    /**
     * Checks if the current user is authenticated via JWT token or account credentials.
     *
     * @return True if the user is authenticated via JWT or has stored account credentials,
     *         false otherwise
     */
    fun isUserAuthenticated(): Boolean =
        isUserJwtAuthenticatedUseCase.hasToken() || accountRepository.getCredentials().isPresent
}
