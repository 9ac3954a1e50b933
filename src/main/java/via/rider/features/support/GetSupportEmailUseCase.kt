/*
 * Reads the support address from stored phone-verification configuration, or null when that
 * configuration is absent.
 */
package via.rider.features.support

import via.rider.repository.LocalRiderConfigurationRepository

class GetSupportEmailUseCase(private val localRiderConfigurationRepository: LocalRiderConfigurationRepository) {
    fun getSupportEmail(): String? = localRiderConfigurationRepository.phoneVerificationConfigurations?.supportMail
}
