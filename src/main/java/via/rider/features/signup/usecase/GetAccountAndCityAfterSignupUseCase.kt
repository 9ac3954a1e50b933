package via.rider.features.signup.usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import via.rider.account.data_manager.AccountDataManager
import via.rider.features.common.repository.CityRepository
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.response.GetAccountResponse

class GetAccountAndCityAfterSignupUseCase(
    private val accountManager: AccountDataManager,
    private val getCityRepository: CityRepository,
) {
    /**
     * Executes the functionality and returns the data.
     *
     * @param location ViaLatLng the location value
     * @return AccountAndCityResult the return value
     * @throws Exception this function may throw this exception.
     * @see GetAccountResponse
     * @see CityInfo
     */
    suspend fun execute(location: ViaLatLng?): AccountAndCityResult {
        val accountResponse = accountManager.getAccount()

        // The account is fetched and checked first, so a failed account call stops the flow before
        // any city lookup is made.
        if (accountResponse == null || !accountResponse.isSuccessful) {
            throw Exception("Account response is not successful")
        }

        val response = getCityRepository.fetchCity(location)
        // The cityInfo is passed through as it was returned.
        return AccountAndCityResult(accountResponse.result, (response ?: throw Exception("City response is missing")).cityInfo)
    }

    /**
     * Executes the functionality and calls the callback when ready.
     *
     * @param location ViaLatLng the location value
     * @param callback (AccountAndCityResult) -> Unit the callback function to invoke
     * @see GetAccountResponse
     * @see CityInfo
     */
    fun executeOnMainThread(
        location: ViaLatLng?,
        callback: (AccountAndCityResult) -> Unit,
    ) {
        // Runs on the main dispatcher, so the callback is invoked on the main thread. If execute
        // throws, the callback is never called.
        CoroutineScope(Dispatchers.Main).launch {
            val result = try {
                execute(location)
            } catch (e: Exception) {
                return@launch
            }
            callback(result)
        }
    }
}
