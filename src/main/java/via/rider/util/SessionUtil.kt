package via.rider.util

import android.app.Activity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import via.rider.account.use_case.LogOutUseCase

/**
 * Session helpers for screens that are not injected.
 */
object SessionUtil {

    /**
     * Logs the rider out and returns the app to its launcher screen. With shouldSendLogoutRequest
     * the backend is told first (a failing call does not stop the logout).
     */
    @JvmStatic
    @JvmOverloads
    fun logout(activity: Activity, shouldSendLogoutRequest: Boolean = true) {
        val useCase = LogOutUseCase.get()
        MainScope().launch {
            useCase.execute(true, shouldSendLogoutRequest)
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }
}
