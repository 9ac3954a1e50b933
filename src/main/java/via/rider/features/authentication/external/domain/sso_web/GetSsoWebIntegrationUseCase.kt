/*
 * Resolves the web SSO integration: GetSsoWebIntegrationNameUseCase supplies the first key other
 * than IDM_GOOGLE, and that key's entry is read from the local rider configuration, else null.
 */
package via.rider.features.authentication.external.domain.sso_web

import via.rider.frontend.entity.rider.configurations.Integration
import via.rider.repository.LocalRiderConfigurationRepository

class GetSsoWebIntegrationUseCase(
    private val localRiderConfigurationRepository: LocalRiderConfigurationRepository,
    private val getSsoWebIntegrationNameUseCase: GetSsoWebIntegrationNameUseCase,
) {

    fun getIntegration(): Integration? {
        return localRiderConfigurationRepository.riderConfiguration
            ?.integrations
            ?.get(getSsoWebIntegrationNameUseCase.getIntegrationName())
    }
}
