/*
 * Reads the isCustomLoginUseWebview flag from the app configuration map in the local
 * configuration, and returns false when anything along that chain is null.
 */
package via.rider.features.authentication.external.domain.sso_web

import via.rider.repository.LocalRiderConfigurationRepository

class IsCustomLoginWebviewEnabledUseCase(
    private val localRiderConfigurationRepository: LocalRiderConfigurationRepository,
) {

    fun isCustomLoginWebviewEnabled(): Boolean {
        return localRiderConfigurationRepository.riderConfiguration?.appConfigurationMap?.isCustomLoginUseWebview ?: false
    }
}
