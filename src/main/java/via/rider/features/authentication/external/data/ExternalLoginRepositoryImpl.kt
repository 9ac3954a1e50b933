package via.rider.features.authentication.external.data

import via.rider.features.authentication.external.data.network.ExternalLoginApi
import via.rider.features.authentication.external.data.network.model.GetSsoLoginUrlRequestBody
import via.rider.features.authentication.external.domain.ExternalLoginRepository
import via.rider.features.authentication.external.domain.sso_web.GetSsoWebIntegrationNameUseCase
import via.rider.features.city.CityManager
import via.rider.util.ClientUtil

/**
 * Repository for fetching the SSO login URL from the API.
 * Builds the request from the city ID, client details, and integration name.
 */
class ExternalLoginRepositoryImpl(
    private val cityManager: CityManager,
    private val clientUtil: ClientUtil,
    private val getSsoWebIntegrationNameUseCase: GetSsoWebIntegrationNameUseCase,
    private val externalLoginApi: ExternalLoginApi
) : ExternalLoginRepository {

    /**
     * Fetches the SSO login URL from the API using stored configuration.
     *
     * @return [Result] containing the login URL on success, or exception on failure
     */
    override suspend fun getSsoLoginUrl(): Result<String> {
        // runCatching turns every failure into Result.failure, including the !! checks below and
        // network errors. It also catches CancellationException, so a cancelled call comes back as
        // a failure.
        return runCatching {
            // Retrieve city ID from CityManager
            val cityId = cityManager.cityId

            val clientDetails = clientUtil.details
            // A missing integration name throws before any request is sent, which gives a failed
            // Result.
            val integrationName = getSsoWebIntegrationNameUseCase.getIntegrationName()!!

            // Make API request to get the login URL using the request body
            val response = externalLoginApi.getSsoLoginUrl(
                GetSsoLoginUrlRequestBody(
                    cityId,
                    clientDetails,
                    integrationName
                )
            )
            // A response without a URL becomes a failure, not an empty string.
            response.url!!
        }
    }
}
