package via.rider.account.use_case

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import via.rider.account.AccountCredentialsRepository
import via.rider.account.data_manager.AccountDataManager
import via.rider.account.data_manager.LogoutStatusHolder
import via.rider.account.network.AccountApi
import via.rider.features.authentication.jwt.domain.JwtRepository
import via.rider.frontend.request.account.LogoutRequest
import via.rider.infra.logging.ViaLogger
import via.rider.repository.IsInLogoutFlowRepository

/**
 * Logs the rider out: optionally tells the backend, then clears the session tokens, the stored
 * credentials and the cached account, and (when asked) restarts the app at its launcher screen.
 * While it runs, IsInLogoutFlowRepository says so, so failing calls do not start a second logout.
 */
class LogOutUseCase(
    private val context: Context,
    private val accountApi: AccountApi,
    private val accountDataManager: AccountDataManager,
    private val accountCredentialsRepository: AccountCredentialsRepository,
    private val jwtRepository: JwtRepository,
    private val logoutStatusHolder: LogoutStatusHolder,
    private val isInLogoutFlowRepository: IsInLogoutFlowRepository,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate),
) {

    /**
     * Logs out locally at once, without a backend call, and returns to the launcher screen (used
     * when the backend has already ended the session).
     */
    operator fun invoke(clearTokens: Boolean) {
        clearLocalSession(clearTokens)
        publish(LogoutExecutionStatus.Completed(true))
        navigateToMainScreen()
        isInLogoutFlowRepository.setInLogoutFlow(false)
    }

    /**
     * The rider's own logout. The backend call, when asked for, is made first with the rider's
     * credentials, so the backend ends that session; its failure does not stop the local logout.
     */
    suspend fun execute(navigateToMainScreen: Boolean, shouldSendLogoutRequest: Boolean) {
        isInLogoutFlowRepository.setInLogoutFlow(true)
        logoutStatusHolder.emitLogoutStatus(LogoutExecutionStatus.Started)
        if (shouldSendLogoutRequest) {
            try {
                withContext(Dispatchers.IO) { accountApi.logout(LogoutRequest(accountCredentialsRepository.getCredentials().orElse(null))) }
            } catch (e: Exception) {
                logger.warning("Logout request failed; logging out locally", e)
                logoutStatusHolder.emitLogoutStatus(LogoutExecutionStatus.RemoteLogoutFailed(e))
            }
        }
        clearLocalSession(true)
        logoutStatusHolder.emitLogoutStatus(LogoutExecutionStatus.Completed(navigateToMainScreen))
        if (navigateToMainScreen) {
            navigateToMainScreen()
        }
        isInLogoutFlowRepository.setInLogoutFlow(false)
    }

    private fun clearLocalSession(clearTokens: Boolean) {
        logger.info("Logging out (clearTokens=$clearTokens)")
        isInLogoutFlowRepository.setInLogoutFlow(true)
        if (clearTokens) {
            jwtRepository.clearTokens()
        }
        // A rider id of 0 with no token reads back as "no credentials".
        accountCredentialsRepository.saveCredentials(0L, null)
        accountDataManager.clearAccount()
    }

    private fun publish(status: LogoutExecutionStatus) {
        scope.launch { logoutStatusHolder.emitLogoutStatus(status) }
    }

    private fun navigateToMainScreen() {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        try {
            context.startActivity(intent)
        } catch (e: RuntimeException) {
            logger.warning("Could not return to the launcher screen after logout", e)
        }
    }

    companion object {
        private val logger = ViaLogger.getLogger(LogOutUseCase::class.java)

        /**
         * The app's LogOutUseCase, for code that is not injected.
         */
        @JvmStatic
        fun get(): LogOutUseCase = AccountUseCaseProvider.get().getLogOutUseCase()
    }
}
