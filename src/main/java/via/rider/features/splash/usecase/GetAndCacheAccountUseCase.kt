/*
 * Turns the account data manager's ApiResult into a Kotlin Result, asking the manager to save the
 * fetched account.
 */
package via.rider.features.splash.usecase

import via.rider.account.data_manager.AccountDataManager
import via.rider.frontend.network.ApiResult
import via.rider.frontend.response.GetAccountResponse

/**
 * Fetches the account from the backend and saves it in the account data manager.
 */
class GetAndCacheAccountUseCase(
    private val accountDataManager: AccountDataManager,
) {
    @Suppress("TooGenericExceptionCaught")
    suspend fun execute(): Result<GetAccountResponse> {
        return try {
            // Success carries the response; a Failure without an exception, and any other result
            // kind, become an IllegalStateException, so a failed Result always has a cause.
            when (val result = accountDataManager.getAccount(shouldSave = true)) {
                is ApiResult.Success -> Result.success(result.response)
                is ApiResult.Failure -> Result.failure(result.exception ?: IllegalStateException("Account request failed"))
                else -> Result.failure(IllegalStateException("No account response"))
            }
        } catch (e: Exception) {
            // Exceptions thrown by the call come back as a failed Result rather than propagating.
            Result.failure(e)
        }
    }
}
