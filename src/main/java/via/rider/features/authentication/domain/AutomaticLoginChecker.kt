package via.rider.features.authentication.domain

import via.rider.repository.LocalRiderConfigurationRepository

/**
 * Domain layer use case for checking if automatic custom login is enabled
 * in the rider configuration.
 */
class AutomaticLoginChecker(
    private val localRiderConfigurationRepository: LocalRiderConfigurationRepository
) {
    /**
     * Checks if automatic custom login is enabled.
     *
     * @return true if automatic custom login is configured
     */
    fun isAutomaticCustomLoginEnabled(): Boolean {
        // A missing configuration, missing loginConfigurations or null flag all count as disabled
        // instead of throwing.
        return localRiderConfigurationRepository.riderConfiguration
            ?.loginConfigurations
            ?.isAutomaticCustomLogin ?: false
    }
}
