/*
 * Returns the first integration key other than IDM_GOOGLE, in the map's iteration order, or null
 * when there is no such key or no configuration.
 */
package via.rider.features.authentication.external.domain.sso_web

import via.rider.repository.LocalRiderConfigurationRepository

class GetSsoWebIntegrationNameUseCase(
    private val localRiderConfigurationRepository: LocalRiderConfigurationRepository,
) {

    fun getIntegrationName(): String? {
        return localRiderConfigurationRepository.riderConfiguration?.integrations?.keys?.firstOrNull { it != "IDM_GOOGLE" }
    }
}
