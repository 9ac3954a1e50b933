/*
 * Refetches the account one second after being called, but only when the cached account data
 * already holds a non-empty constraint list; otherwise it returns at once.
 */
package via.rider.features.ride_capping.usecase

import kotlinx.coroutines.delay
import via.rider.account.data_manager.AccountDataManager

internal class RideCappingReloadAccountTriggerUseCase(
    private val accountManager: AccountDataManager,
) {
    companion object {}

    suspend fun execute() {
        val accountState = accountManager.getData().value
        val constraints = accountState?.constraints
        if (constraints.isNullOrEmpty()) return
        delay(1000L)
        accountManager.getAccount()
    }
}
