package via.rider.features.delete_account.repository

import javax.inject.Inject
import via.rider.account.AccountCredentialsRepository
import via.rider.account.data_manager.AccountDataManager
import via.rider.account.data_manager.getEmail
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.city.CityManager
import via.rider.frontend.request.account.DeleteAccountRequest
import via.rider.frontend.request.account.ReDeleteAccountRequest
import via.rider.frontend.response.account.DeleteAccountResponse
import via.rider.frontend.response.account.ReDeleteAccountResponse
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.util.ClientUtil

/**
 * Repository responsible for handling actions related to the deletion of user accounts.
 * This class encapsulates the logic for sending delete account and re-delete account requests.
 *
 * The repository interacts with dependencies such as account credentials, authentication checks,
 * city management, client utilities, and account data management.
 */
class DeleteAccountRepository @Inject constructor(
    private val accountRepository: AccountCredentialsRepository,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    private val cityManager: CityManager,
    private val clientUtil: ClientUtil,
    private val accountManager: AccountDataManager
) {

    /**
     * Requests the deletion of the user's account.
     *
     * The user's credentials are only sent when the user is not JWT authenticated.
     *
     * @param responseListener A listener for successful responses to the delete account request.
     * @param errorListener A listener for error responses to the delete account request.
     */
    fun requestDeleteAccount(
        responseListener: ResponseListener<DeleteAccountResponse>?,
        errorListener: ErrorListener?
    ) {
        // Credentials are null whenever a JWT token exists. Otherwise the stored credentials are
        // sent, or null if none are stored. The city ID is null when no city info is loaded.
        DeleteAccountRequest(
            if (isUserJwtAuthenticatedUseCase.hasToken()) null else accountRepository.getCredentials().orElse(
                null
            ),
            cityManager.cityInfo?.cityId,
            clientUtil.getClientDetails(),
            responseListener,
            errorListener
        ).send()
    }

    /**
     * Sends a re-delete account request.
     *
     * The user's credentials are only sent when the user is not JWT authenticated.
     *
     * @param responseListener A listener for successful responses to the re-delete account request.
     * @param errorListener A listener for error responses to the re-delete account request.
     */
    fun requestReDeleteAccount(
        responseListener: ResponseListener<ReDeleteAccountResponse>? = null,
        errorListener: ErrorListener? = null
    ) {
        // This follows the same credential and city rules as the delete request. It also carries
        // the account email from AccountDataManager.
        ReDeleteAccountRequest(
            if (isUserJwtAuthenticatedUseCase.hasToken()) null else accountRepository.getCredentials().orElse(
                null
            ),
            cityManager.cityInfo?.cityId,
            accountManager.getEmail(),
            clientUtil.getClientDetails(),
            responseListener,
            errorListener
        ).send()
    }

    /**
     * Ends the local session at once when the backend rejects it: the stored credentials and the
     * cached account are cleared. Tokens and navigation are left to the logout use case.
     */
    fun logout() {
        accountRepository.saveCredentials(0L, null)
        accountManager.clearAccount()
    }

    companion object {
        /**
         * This lets Java callers use DeleteAccountRepository.getInstance(). Each access resolves
         * through the Hilt entry point, with no reference cached here.
         */
        @JvmStatic
        val instance: DeleteAccountRepository
            get() = DeleteAccountRepositoryEntrypoint.get()
    }
}
