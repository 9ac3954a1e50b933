package via.rider.features.authentication.domain

import via.rider.features.authentication.data.AuthenticationRepository
import via.rider.features.authentication.data.network.model.ChangePasswordResponse

/**
 * Domain layer use case for changing user password.
 */
class ChangePasswordUseCase(
    private val authenticationRepository: AuthenticationRepository
) {
    /**
     * Executes the change password request with current and new password.
     *
     * @param currentPassword The user's current password for verification
     * @param newPassword The new password
     * @return Result wrapping [ChangePasswordResponse]
     */
    suspend operator fun invoke(currentPassword: String, newPassword: String): Result<ChangePasswordResponse> {
        // No checks happen here. Empty or identical passwords go straight to the repository, and
        // its Result is returned unchanged.
        return authenticationRepository.changePassword(currentPassword, newPassword)
    }
}
