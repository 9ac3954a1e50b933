/*
 * Runs start-up side effects for the GetStartedActivity in a fixed order. Intent extras for
 * automation are handled first, then the Radar bridge gets the client id and verified phone
 * numbers are cleared from the shared session model. An accessibility event is sent when
 * voice-over is on, and any stored auth error is shown in a dialog whose button clears it.
 */
package via.rider.features.splash.usecase

import android.content.DialogInterface
import via.analytics.tracker.base.AnalyticsFacade
import via.rider.activities.AuthErrorDialogs
import via.rider.analytics.logs.accessibility.AccessibilityEnabledAnalyticsEvent
import via.rider.features.splash.ui.GetStartedActivity
import via.rider.infra.logging.ViaLogger
import via.rider.infra.utils.AccessibilityUtils
import via.rider.repository.AuthErrorRepository
import via.rider.repository.AuthErrorRepositoryEntryPoint
import via.rider.sdk.bridges.ViaRadarSdkBridge
import via.rider.util.ClientUtil
import via.rider.RiderApplication

/**
 * Initializes splash startup side effects.
 */
class SplashInitUseCase(
    private val riderAnalyticsTracker: AnalyticsFacade,
    private val authErrorRepository: AuthErrorRepository,
    private val handleCustomIntentExtrasForAutomation: SplashIntentHandler,
) {
    companion object {
        private val LOGGER = ViaLogger.getLogger(SplashInitUseCase::class.java)
    }

    /**
     * Handles intent extras, initializes the Radar SDK bridge, clears verified phone numbers,
     * tracks accessibility analytics and shows a pending auth-error dialog.
     */
    fun initialize(activity: GetStartedActivity) {
        val intent = activity.intent
        handleCustomIntentExtrasForAutomation.handleIntent(intent)

        // Each call creates a new bridge and sends the client id taken from the application
        // context.
        ViaRadarSdkBridge(activity).sendToRadar(ClientUtil.getClientId(activity.applicationContext))
        LOGGER.debug("ViaRadarSdkBridge initialized")

        val riderApplication = RiderApplication.getInstance()
        // This clears the application-wide session model, so phone numbers verified earlier in the
        // process do not carry over into this start.
        riderApplication.sessionModel.clearVerifiedPhoneNumbers()
        LOGGER.debug("Verified phone numbers cleared")

        if (AccessibilityUtils.isVoiceOverEnabled()) {
            riderAnalyticsTracker.trackEvent(AccessibilityEnabledAnalyticsEvent())
        }

        val authError = authErrorRepository.getAuthError()
        if (authError != null) {
            // A click on a dialog button sets the stored auth error to null, so a later initialize
            // finds none and shows no dialog.
            val clearAuthError = DialogInterface.OnClickListener { _, _ ->
                AuthErrorRepositoryEntryPoint.getAuthErrorRepository().setAuthError(null)
            }
            LOGGER.debug("Showing auth error dialog: $authError")
            AuthErrorDialogs.showAuthErrorDialog(
                activity,
                authError,
                clearAuthError,
            )
        }
    }
}
