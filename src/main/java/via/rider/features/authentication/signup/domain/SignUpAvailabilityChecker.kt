package via.rider.features.authentication.signup.domain

import via.rider.repository.LocalRiderConfigurationRepository

/**
 * Checks if sign-up is available based on rider configuration.
 *
 * This checker determines whether the Create Account feature should be visible
 * based on the disableViaSignUp flag from RiderConfiguration.loginConfigurations.
 */
class SignUpAvailabilityChecker(
  private val localRiderConfigurationRepository: LocalRiderConfigurationRepository,
) {
  /**
   * Checks if sign-up is enabled.
   *
   * @return true if sign-up should be shown, false if it should be hidden
   */
  fun isSignUpEnabled(): Boolean {
    val riderConfiguration = localRiderConfigurationRepository.riderConfiguration
    // Missing configuration or missing loginConfigurations counts as not disabled, so sign-up
    // stays visible by default. Only an explicit true hides it.
    return !(riderConfiguration?.loginConfigurations?.isDisableViaSignUp ?: false)
  }
}
