package via.rider.account.data_manager

import kotlinx.coroutines.flow.StateFlow
import via.rider.analytics.enums.AccessFromScreenEnum
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.entity.person.PersonaInfo
import via.rider.frontend.entity.person.Personas
import via.rider.frontend.entity.rider.RiderAccount
import via.rider.frontend.entity.rider.RiderProfile
import via.rider.frontend.network.ApiResult
import via.rider.frontend.response.ChoosePersonaResponse
import via.rider.frontend.response.GetAccountResponse
import via.rider.infra.frontend.RetryPolicy
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.infra.model.RequestFailureInvestigation

/**
 * Interface for Account data manager.
 * Responsible for fetching and managing account data.
 */
interface AccountDataManager {

    // The data to hold inside this data manager
    fun getData(): AccountData

    // Save account response to data
    fun saveAccountResponse(data: GetAccountResponse)

    // Get account response async
    fun getAccountAsync(
        shouldSave: Boolean = true,
        cityId: Long? = null,
        clientDetails: ClientDetails? = null,
        retryPolicy: RetryPolicy? = null,
        failureInvestigation: RequestFailureInvestigation? = null,
        onSuccess: (ApiResult.Success<GetAccountResponse>) -> Unit,
        onFailed: (ApiResult.Failure<GetAccountResponse>) -> Unit
    )

    // Check if user logged in
    fun isLoggedIn(): Boolean

    // Get account data.  If shouldSave is true, save the data to data manager.
    suspend fun getAccount(
        shouldSave: Boolean = true,
        cityId: Long? = null,
        clientDetails: ClientDetails? = null,
        retryPolicy: RetryPolicy? = null,
        failureInvestigation: RequestFailureInvestigation? = null
    ): ApiResult<GetAccountResponse>?

    /**
     * Choose a persona.
     */
    fun choosePersona(
        credentials: WhoAmI?,
        cityId: Long,
        clientDetails: ClientDetails,
        activePersona: PersonaInfo?,
        chosenPersona: PersonaInfo,
        accessFromScreen: AccessFromScreenEnum,
        responseListener: ResponseListener<ChoosePersonaResponse>,
        errorListener: ErrorListener
    )

    /**
     * Stores the given personas into the held account data.
     */
    fun savePersonas(personas: Personas)

    fun saveRiderProfile(riderProfile: RiderProfile)
    fun saveRiderAccount(riderAccount: RiderAccount)

    // Clear all account data.
    fun clearAccount()

    /**
     * A StateFlow always has a current value, so new collectors get the latest AccountData at once
     * and then each later change.
     */
    fun getDataFlow(): StateFlow<AccountData>

    companion object {
        // Lets Java callers write AccountDataManager.get() without going through Companion.
        @JvmStatic
        fun get(): AccountDataManager {
            // Resolves the manager through the Hilt entry point on every call, using the
            // application instance as context.
            return DataManagerProvider.getDataManager()
        }

        @JvmStatic
        fun getInstance(): AccountDataManager = get()

        // Access point used as AccountDataManager.factory from Kotlin callers.
        @JvmStatic
        val factory: Factory
            get() = Factory
    }

    object Factory {
        fun getDataManager(): AccountDataManager = DataManagerProvider.getDataManager()

        fun getInstance(): AccountDataManager = getDataManager()
    }

}
