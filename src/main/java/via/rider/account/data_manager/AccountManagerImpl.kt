/*
 * Keeps the rider's account response in one state flow, seeded from the encrypted on-disk copy and
 * replaced whenever a response is saved or cleared. Each save goes through saveAccountResponse,
 * which persists and then emits, so disk and flow hold the same response. Fetching goes through
 * AccountFetcher, either as a suspend call or as a callback wrapper that fetches on the IO
 * dispatcher and then saves and reports on the main thread. Partial updates change the current
 * response and save it again, and a persona switch feeds its result back through savePersonas.
 */
package via.rider.account.data_manager

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

import via.rider.analytics.enums.AccessFromScreenEnum
import via.rider.features.authentication.domain.UserAuthenticationCheckerProvider
import via.rider.features.authentication.jwt.domain.JwtSessionCheckerProvider
import via.rider.features.city.CityManager
import via.rider.features.heartbeat.HeartBeatInfoRepository
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.entity.person.PersonaInfo
import via.rider.frontend.entity.person.Personas
import via.rider.frontend.entity.rider.RiderAccount
import via.rider.frontend.entity.rider.RiderProfile
import via.rider.frontend.network.ApiResult
import via.rider.frontend.request.ChoosePersonaRequest
import via.rider.frontend.response.ChoosePersonaResponse
import via.rider.frontend.response.GetAccountResponse
import via.rider.infra.frontend.RetryPolicy
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.infra.model.RequestFailureInvestigation
import via.rider.repository.repository.RepositoriesContainer
import via.rider.util.ClientUtil
import via.rider.util.ProfileUtils

class AccountManagerImpl(
    private val context: Context,
    private val cityManager: CityManager,
    private val clientUtil: ClientUtil,
    private val heartbeatInfoRepository: HeartBeatInfoRepository,
) : AccountDataManager {
    /**
     * Uses the main dispatcher, so getAccountAsync saves and calls its callbacks on the main
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val accountResponseRepository = AccountResponseRepository(context)
    private val accountNetwork = AccountFetcher()

    /**
     * Starts with whatever response is on disk, even one older than a day. isInitialCachedData
     * stays true only until the first save or clear.
     */
    private val dataState = MutableStateFlow(
        AccountData(
            value = accountResponseRepository.getAccountResponse(),
            isInitialCachedData = true,
        ),
    )

    override fun getDataFlow(): MutableStateFlow<AccountData> = dataState

    override fun getData(): AccountData = getDataFlow().value

    /**
     * Writing to the repository also stamps the save time, so every save, including partial
     * re-saves, makes isLoggedIn true for another day.
     */
    override fun saveAccountResponse(data: GetAccountResponse) {
        accountResponseRepository.saveAccountResponse(data)
        getDataFlow().value = AccountData(
            value = data,
            isInitialCachedData = false,
        )
    }

    override fun clearAccount() {
        accountResponseRepository.drop()
        // Emits null instead of keeping the old value, so observers see that the account is gone.
        getDataFlow().value = AccountData(
            value = null,
            isInitialCachedData = false,
        )
    }

    /**
     * Only checks whether a response was saved within the last day. It does not check whether the
     * user is authenticated.
     */
    override fun isLoggedIn(): Boolean {
        return accountResponseRepository.isValid()
    }

    override suspend fun getAccount(
        shouldSave: Boolean,
        cityId: Long?,
        clientDetails: ClientDetails?,
        retryPolicy: RetryPolicy?,
        failureInvestigation: RequestFailureInvestigation?,
    ): ApiResult<GetAccountResponse> {
        // An unauthenticated user gets a Failure without any network call.
        if (!UserAuthenticationCheckerProvider.get().isUserAuthenticated()) return ApiResult.Failure()

        // When a JWT token is present, no explicit credentials are sent. Otherwise the stored
        // credentials are used, or null if none are stored.
        val credentials = when {
            JwtSessionCheckerProvider.get().hasToken() -> null
            else -> RepositoriesContainer.getInstance().accountRepository.getCredentials().orElse(null)
        }

        // Without a cityId argument, the current city is used. If that is also unknown, -1 is
        // sent.
        val userCurrentCityId = cityId ?: cityManager.getCityInfo()?.cityId
        val userClientDetails = clientDetails ?: clientUtil.getClientDetails()

        val result = accountNetwork.fetchAccount(credentials, userCurrentCityId ?: -1, userClientDetails, retryPolicy, failureInvestigation)
        result.onSuccess {
            //automatically save the account response if shouldSave is true
            if (shouldSave) {
                saveAccountResponse(it.result)
            }
        }
        return result
    }

    override fun savePersonas(personas: Personas) {
        // Changes the held response object in place and then saves it again. When no response is
        // held, the personas are dropped without notice.
        val response = getData().value
        response?.let {
            it.personas = personas
        }

        response?.let { saveAccountResponse(it) }
    }

    override fun saveRiderAccount(riderAccount: RiderAccount) {
        val response = getData().value
        response?.let {
            it.riderAccount = riderAccount
        }

        response?.let { saveAccountResponse(it) }
    }

    override fun saveRiderProfile(riderProfile: RiderProfile) {
        val response = getData().value
        response?.let {
            // If riderAccount is null, the profile is lost, but the response is still saved again
            // with a new timestamp.
            it.riderAccount?.riderProfile = riderProfile
        }

        response?.let { saveAccountResponse(it) }
    }

    override fun getAccountAsync(
        shouldSave: Boolean,
        cityId: Long?,
        clientDetails: ClientDetails?,
        retryPolicy: RetryPolicy?,
        failureInvestigation: RequestFailureInvestigation?,
        onSuccess: (ApiResult.Success<GetAccountResponse>) -> Unit,
        onFailed: (ApiResult.Failure<GetAccountResponse>) -> Unit,
    ) {
        scope.launch {
            try {
                withContext(Dispatchers.IO) {
                    try {
                        // Fetches with shouldSave false so that the save below runs on the main
                        // dispatcher after the switch back. Exceptions thrown by the fetch become
                        // a Failure.
                        getAccount(false, cityId, clientDetails, retryPolicy, failureInvestigation)
                    } catch (e: Exception) {
                        ApiResult.Failure<GetAccountResponse>(e)
                    }
                }.onSuccess {
                    if (shouldSave) {
                        saveAccountResponse(it.result)
                    }
                    onSuccess(it)
                }.onFailure {
                    onFailed(it)
                }
            } catch (e: Exception) {
                onFailed(ApiResult.Failure(e))
            }
        }
    }

    override fun choosePersona(
        credentials: WhoAmI?,
        cityId: Long,
        clientDetails: ClientDetails,
        activePersona: PersonaInfo?,
        chosenPersona: PersonaInfo,
        accessFromScreen: AccessFromScreenEnum,
        responseListener: ResponseListener<ChoosePersonaResponse>,
        errorListener: ErrorListener,
    ) {
        // Tracking happens before the request is sent, so it records the attempt whether or not
        // the switch succeeds.
        ProfileUtils.trackPersonaChange(
            activePersona,
            chosenPersona,
            accessFromScreen,
            heartbeatInfoRepository.getRideStatus(),
        )

        // On success, the new personas are saved through the factory's data manager before
        // responseListener is called. Errors go straight to errorListener.
        ChoosePersonaRequest(
            credentials,
            cityId,
            clientDetails,
            chosenPersona.personaId,
            { response ->
                AccountDataManager.factory.getDataManager().savePersonas(response.personas)
                responseListener.onResponse(response)
            },
            {
                errorListener.onErrorResponse(it)
            },
        ).send()
    }
}
