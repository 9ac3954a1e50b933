/*
 * Decides during splash whether account data is ready and how to refresh it. If account data is
 * already held, it returns true at once and hands the refresh to a scheduled worker when logged
 * in, or to a background coroutine when logged out. If no data is held, it waits on a forced fetch
 * and returns whether that fetch succeeded.
 */
package via.rider.features.splash.usecase.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import via.rider.account.data_manager.AccountDataManager
import via.rider.features.splash.usecase.SplashWorkScheduler
import via.rider.features.splash.usecase.WorkerType
import via.rider.infra.logging.ViaLogger

class GetAccountForSplashUseCase(
    private val accountManager: AccountDataManager,
    private val workerTriggerUseCase: SplashWorkScheduler,
) {
    private val logger = ViaLogger.getLogger(GetAccountForSplashUseCase::class.java)
    /**
     * Work launched here runs apart from the caller's coroutine, so execute returns without
     * waiting for it.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    suspend fun execute(): Boolean {
        try {
            accountManager.getData().value?.let {
                if (accountManager.isLoggedIn()) {
                    // Account available and logged-in state - leave ability to fetch up-to-date
                    // info to the WorkerManager.
                    workerTriggerUseCase.enqueue(WorkerType.GetAccount)
                    return true
                } else {
                    // Launch in a separate scope instead of waiting for accountManager.getAccount()
                    scope.launch {
                        // Logged-out state
                        try {
                            accountManager.getAccount(true)
                        } catch (e: Exception) {
                            logger.warning(e.localizedMessage)
                        }
                    }
                    return true
                }
            } ?: run {
                // Account not available - get blocking request
                val result = accountManager.getAccount(true)
                // A null result or an unsuccessful response both yield false.
                return result?.isSuccessful ?: false
            }
        } catch (e: NoSuchElementException) {
            logger.warning(e.localizedMessage)
            return false
        }
    }
}
