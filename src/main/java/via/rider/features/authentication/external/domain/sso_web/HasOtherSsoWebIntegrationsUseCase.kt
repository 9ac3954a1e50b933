/*
 * Reports whether the local rider configuration has any integration key other than IDM_GOOGLE:
 * keys {IDM_GOOGLE} give false, keys {IDM_GOOGLE, X} give true, and no configuration gives false.
 */
package via.rider.features.authentication.external.domain.sso_web

import via.rider.repository.LocalRiderConfigurationRepository

class HasOtherSsoWebIntegrationsUseCase(
    private val localRiderConfigurationRepository: LocalRiderConfigurationRepository,
) {

    fun hasOtherIntegrations(): Boolean {
        return localRiderConfigurationRepository.riderConfiguration
            ?.integrations
            ?.keys
            ?.any { it != "IDM_GOOGLE" }
            ?: false
    }
}
