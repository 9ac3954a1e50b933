package via.rider.features.authentication.signup.data

import via.rider.features.authentication.jwt.domain.JwtRepository
import via.rider.features.authentication.signup.data.network.SignUpApi
import via.rider.features.authentication.signup.data.network.model.CreateAccountRequestBody
import via.rider.features.authentication.signup.data.network.model.CreateAccountResponse
import via.rider.features.authentication.signup.domain.SignUpRepository
import via.rider.features.city.CityManager
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.entity.ride.LocationObject
import via.rider.frontend.entity.rider.RiderInfo
import via.rider.repository.LocalRiderConfigurationRepository
import via.rider.util.ClientUtil

/**
 * This class implements the [SignUpRepository] interface and is responsible for
 * signing up a user.
 *
 * @property clientUtil the client utilities containing information about the
 *                    current client
 * @property localRiderConfigurationRepository repository for accessing local
 *                    configuration of the rider
 * @property cityManager the city manager for accessing city information
 * @property signUpApi the API used to sign up a user
 * @property jwtRepository repository that stores the rider tokens
 */
internal class SignUpRepositoryImpl(
  private val clientUtil: ClientUtil,
  private val localRiderConfigurationRepository: LocalRiderConfigurationRepository,
  private val cityManager: CityManager,
  private val signUpApi: SignUpApi,
  private val jwtRepository: JwtRepository,
) : SignUpRepository {
  /**
   * Creates a new account for a rider.
   *
   * @param riderInfo the information of the rider
   * @param location the geographical location of the rider
   *
   * @return the result of the account creation
   */
  override suspend fun createAccount(
    riderInfo: RiderInfo,
    location: ViaLatLng?,
  ): Result<CreateAccountResponse> =
    runCatching {
      // Everything below runs inside runCatching, so a throw from any lookup or the API call
      // returns Result.failure instead of propagating.
      val clientDetails = clientUtil.getClientDetails()
      val cityId = cityManager.cityId
      // location may be null; it is wrapped as given.
      val locationObject = LocationObject(location)
      val signUpConfigurations = localRiderConfigurationRepository.signUpConfigurations
      // Falls back to email_password when no sign-up configuration is stored or it has no type.
      val signUpType = signUpConfigurations?.signUpType ?: SIGN_UP_MODE_EMAIL_PASSWORD

      val requestBody =
        CreateAccountRequestBody(
          riderInfo = riderInfo,
          clientDetails = clientDetails,
          cityId = cityId,
          location = locationObject,
          signUpType = signUpType,
          needsClientTime = true,
        )
      val signUpResponse = signUpApi.createAccount(requestBody)
      // Tokens are stored before the response is returned; if saving throws, the caller gets a
      // failure although the server call already succeeded.
      jwtRepository.saveTokens(signUpResponse.riderTokens)
      signUpResponse
    }

  companion object {
    /**
     * Used only as the fallback sign-up type.
     */
    private const val SIGN_UP_MODE_EMAIL_PASSWORD = "email_password"
  }
}
