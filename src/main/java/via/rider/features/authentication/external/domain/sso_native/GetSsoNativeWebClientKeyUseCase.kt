/*
 * Returns the web client key of the IDM_GOOGLE integration from the local rider configuration, or
 * null when any link in that chain is missing.
 */
package via.rider.features.authentication.external.domain.sso_native

import via.rider.repository.LocalRiderConfigurationRepository

class GetSsoNativeWebClientKeyUseCase(
    private val localRiderConfigurationRepository: LocalRiderConfigurationRepository,
) {

    fun getWebClientKey(): String? {
        return localRiderConfigurationRepository.riderConfiguration
            ?.integrations
            ?.get("IDM_GOOGLE")
            ?.webClientKey
    }
}
