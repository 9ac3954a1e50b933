/*
 * Changes the rider's password through the authentication API and reports an unauthorized rider to
 * the server. Both paths pick identity the same way: legacy credentials are sent as whoAmI only
 * when no JWT token is present, otherwise null. changePassword stores whatever new identity or
 * tokens come back. buildRiderUnauthorizedRequest snapshots current state, which
 * notifyRiderUnauthorized later copies into the network body.
 */
package via.rider.features.authentication.data

import via.rider.account.AccountCredentialsRepository
import via.rider.account.data_manager.AccountDataManager
import via.rider.account.data_manager.getEmail
import via.rider.features.authentication.data.network.AuthenticationApi
import via.rider.features.authentication.data.network.model.ChangePasswordRequestBody
import via.rider.features.authentication.data.network.model.ChangePasswordResponse
import via.rider.features.authentication.data.network.model.RiderUnauthorizedRequestBody
import via.rider.features.authentication.jwt.domain.JwtRepository
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.city.CityManager
import via.rider.features.subservices.usecase.GetSelectedSubServiceOrAllSubServices
import via.rider.util.ClientUtil

class AuthenticationRepository(
    private val accountRepository: AccountCredentialsRepository,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    private val clientUtil: ClientUtil,
    private val cityManager: CityManager,
    private val authenticationApi: AuthenticationApi,
    private val accountManager: AccountDataManager,
    private val getSelectedSubServiceOrAllSubServices: GetSelectedSubServiceOrAllSubServices,
    private val jwtRepository: JwtRepository
) {

    suspend fun changePassword(
        currentPassword: String,
        newPassword: String
    ): Result<ChangePasswordResponse> {
        // Any exception from the lookups, the network call or saving is captured into a failed
        // Result instead of being thrown, and no step after the throwing one runs.
        return runCatching {
            val credentials = if (isUserJwtAuthenticatedUseCase.hasToken().not()) {
                accountRepository.getCredentials().orElse(null)
            } else null
            val clientDetails = clientUtil.getDetails()
            val cityId = cityManager.cityId
            val subService = getSelectedSubServiceOrAllSubServices()

            val requestBody = ChangePasswordRequestBody(
                whoAmI = credentials,
                cityId = cityId,
                currentPassword = currentPassword,
                newPassword = newPassword,
                clientDetails = clientDetails,
                subServiceId = subService
            )

            val response = authenticationApi.changePassword(requestBody)

            // New credentials are saved before tokens, so if saving credentials throws, the tokens
            // are not saved and the Result is a failure.
            response.newIdentity?.let { newIdentity ->
                accountRepository.saveCredentials(newIdentity.id, newIdentity.authToken)
            }

            // newIdentity and riderTokens are handled independently: a response may carry either,
            // both or neither, and each is saved only when non-null.
            response.riderTokens?.let {
                jwtRepository.saveTokens(
                    it
                )
            }
            response
        }
    }

    fun buildRiderUnauthorizedRequest(): RiderUnauthorizedRequest {
        val cityId = cityManager.cityId
        val isJwtAuthenticated = isUserJwtAuthenticatedUseCase.hasToken()
        val credentials = if (isUserJwtAuthenticatedUseCase.hasToken().not()) {
            accountRepository.getCredentials().orElse(null)
        } else null
        // The JWT rider id is read whatever the token state, so it can be sent alongside whoAmI.
        val jwtRiderId = jwtRepository.getRiderId()
        val riderEmail = accountManager.getEmail()
        val clientDetails = clientUtil.getDetails()


        return RiderUnauthorizedRequest(
            cityId,
            isJwtAuthenticated,
            credentials,
            jwtRiderId,
            riderEmail,
            clientDetails
        )
    }

    /**
     * Unlike changePassword, failures here are not wrapped and reach the caller. Arguments are
     * passed by position, so their order must match RiderUnauthorizedRequestBody's constructor.
     */
    suspend fun notifyRiderUnauthorized(request: RiderUnauthorizedRequest) {
        authenticationApi.notifyRiderUnauthorized(
            RiderUnauthorizedRequestBody(
                request.cityId,
                request.jwtAuthenticated,
                request.whoAmI,
                request.jwtRiderId,
                request.email,
                request.clientDetails
            )
        )
    }
}
