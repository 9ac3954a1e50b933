package via.rider.features.authentication.signup.domain

import via.rider.features.authentication.signup.data.network.model.CreateAccountResponse
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.entity.rider.RiderInfo

/**
 * Use case for creating a new rider account.
 */
class CreateAccountUseCase(
  private val signupRepository: SignUpRepository,
) {
  /**
   * Creates a new rider account.
   * @param riderInfo Rider credentials and profile data including userType
   * @param location Optional location coordinates
   * @return Result containing account creation response
   */
  suspend operator fun invoke(
    riderInfo: RiderInfo,
    location: ViaLatLng?,
  ): Result<CreateAccountResponse> {
    // Both arguments pass through unchanged, including a null location. Errors come back in the
    // repository's Result, and nothing here inspects or maps them.
    return signupRepository.createAccount(riderInfo, location)
  }
}
