/*
 * Derives whether Via login is enabled by negating the disable flag in the locally stored rider
 * configuration; a missing configuration or flag yields true.
 */
package via.rider.features.authentication.login.domain

import via.rider.repository.LocalRiderConfigurationRepository

class LoginAvailability(
    private val localRiderConfigurationRepository: LocalRiderConfigurationRepository,
) {
    fun isViaLoginEnabled(): Boolean =
        !(
            localRiderConfigurationRepository.riderConfiguration
                ?.loginConfigurations
                ?.isDisableViaLogin ?: false
        )
}
