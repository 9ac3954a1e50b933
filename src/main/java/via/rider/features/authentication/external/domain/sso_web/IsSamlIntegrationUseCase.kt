/*
 * Returns true only when the webIntegrationType of the resolved web SSO integration equals "SAML"
 * exactly, and false when there is no integration.
 */
package via.rider.features.authentication.external.domain.sso_web

class IsSamlIntegrationUseCase(
    private val getSsoWebIntegrationUseCase: GetSsoWebIntegrationUseCase,
) {

    fun isSamlIntegration(): Boolean {
        return getSsoWebIntegrationUseCase.getIntegration()?.webIntegrationType == "SAML"
    }
}
