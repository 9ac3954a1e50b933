/*
 * Records an app-launch analytics event only when the app was opened from the launcher.
 * trackAppLaunch filters the intent through isLauncherIntent, then sends the event with the
 * current authentication state and the intent itself.
 */
package via.rider.features.splash.usecase

import android.content.Intent
import via.analytics.tracker.base.AnalyticsFacade
import via.rider.analytics.logs.app.AppLaunchedAnalyticsEvent
import via.rider.features.authentication.domain.UserAuthenticationChecker

/**
 * Tracks launcher intents as app-launch analytics events.
 */
class LaunchIntentTrackingUseCase(
    private val riderAnalyticsTracker: AnalyticsFacade,
    private val isUserAuthenticatedUseCase: UserAuthenticationChecker,
) {
    fun trackAppLaunch(intent: Intent?) {
        if (!isLauncherIntent(intent)) {
            return
        }
        riderAnalyticsTracker.trackEvent(
            AppLaunchedAnalyticsEvent(
                isUserAuthenticatedUseCase.isUserAuthenticated(),
                intent,
            ),
        )
    }

    /**
     * True only for a non-null intent that has ACTION_MAIN and the launcher category; deep-link or
     * other entry intents return false and are not tracked.
     */
    private fun isLauncherIntent(intent: Intent?): Boolean {
        return intent != null &&
            Intent.ACTION_MAIN == intent.action &&
            intent.hasCategory(Intent.CATEGORY_LAUNCHER)
    }
}
