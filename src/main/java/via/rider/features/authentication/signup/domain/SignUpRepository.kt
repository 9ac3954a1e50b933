package via.rider.features.authentication.signup.domain

import via.rider.features.authentication.signup.data.network.model.CreateAccountResponse
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.entity.rider.RiderInfo

/**
 * Repository interface for rider sign-up operations.
 */
interface SignUpRepository {
  /**
   * Creates a new rider account.
   *
   * @param riderInfo Rider credentials and profile data including userType
   * @param location Optional location coordinates
   * @return Result containing the account creation response or error
   */
  suspend fun createAccount(
    riderInfo: RiderInfo,
    location: ViaLatLng?,
  ): Result<CreateAccountResponse>
}
