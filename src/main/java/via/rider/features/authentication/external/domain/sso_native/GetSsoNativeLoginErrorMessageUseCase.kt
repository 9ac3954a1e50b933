/*
 * Returns the login error message of the IDM_GOOGLE integration from the locally stored rider
 * configuration, or null if the configuration, integration map, entry or message is absent.
 */
package via.rider.features.authentication.external.domain.sso_native

import via.rider.repository.LocalRiderConfigurationRepository

class GetSsoNativeLoginErrorMessageUseCase(
    private val localRiderConfigurationRepository: LocalRiderConfigurationRepository,
) {

    fun getLoginErrorMessage(): String? {
        return localRiderConfigurationRepository.riderConfiguration
            ?.integrations
            ?.get("IDM_GOOGLE")
            ?.loginErrorMessage
    }
}
