/*
 * Reports native SSO as enabled when the integration map in the local rider configuration has an
 * IDM_GOOGLE key, and returns false when the configuration or map is missing.
 */
package via.rider.features.authentication.external.domain.sso_native

import via.rider.repository.LocalRiderConfigurationRepository

class IsSsoNativeEnabledUseCase(
    private val localRiderConfigurationRepository: LocalRiderConfigurationRepository,
) {

    fun isEnabled(): Boolean {
        return localRiderConfigurationRepository.riderConfiguration
            ?.integrations
            ?.keys
            ?.contains("IDM_GOOGLE")
            ?: false
    }
}
