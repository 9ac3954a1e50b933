/*
 * View model for the account screen. It syncs the FCM token once when it is created, and runs
 * logout in its coroutine scope. Logout first records an analytics event and then hands off to the
 * logout use case.
 */
package via.rider.account.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import via.rider.account.use_case.LogOutUseCase
import via.rider.analytics.logs.authentication.LogoutSuccessAnalyticsEvent
import via.rider.analytics.trackEvent
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.user_engagement.push_notifications.FcmTokenSync

class AccountViewModel(
    private val logOutUseCase: LogOutUseCase,
    private val sendFcmTokenUseCase: FcmTokenSync,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
) : ViewModel() {

    /**
     * The token sync runs once for each view model instance, at construction.
     */
    init {
        sendFcmToken()
    }

    private fun sendFcmToken() {
        sendFcmTokenUseCase.fetchAndSyncToken()
    }

    fun logout(navigateToMainScreen: Boolean, shouldSendLogoutRequest: Boolean) {
        viewModelScope.launch {
            // The token check happens before execute runs, so the analytics event reports the
            // session state as it was before logout.
            val hasToken = isUserJwtAuthenticatedUseCase.hasToken()
            trackEvent(LogoutSuccessAnalyticsEvent(hasToken))
            logOutUseCase.execute(navigateToMainScreen, shouldSendLogoutRequest)
        }
    }
}
