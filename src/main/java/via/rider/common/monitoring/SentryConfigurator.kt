/*
 * Sets up Sentry crash and performance reporting for the Android app. initialize passes a callback
 * to SentryAndroid.init, and that callback fills in the project, release, tags, Timber forwarding,
 * sampling and trace propagation. Every event then passes a before-send hook that strips exception
 * entries of one coroutine diagnostic type before the event is sent. None of this takes effect
 * until initialize is called.
 */
package via.rider.common.monitoring

import android.content.Context
import io.sentry.Hint
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.timber.SentryTimberIntegration
import via.rider.managers.SettingsManager
import warwick.uni.R

class SentryConfigurator(
    private val context: Context,
    private val settingsManager: SettingsManager,
) {
    fun initialize() {
        SentryAndroid.init(context) { options ->
            configureOptions(options)
        }
    }

    private fun configureOptions(options: SentryAndroidOptions) {
        options.dsn =
            "https://PUBLIC_KEY@o0.ingest.us.sentry.io/0"
        options.environment = "production"

        // Tags
        options.setTag("appName", context.getString(R.string.app_name))
        options.setTag("buildType", "release")
        options.setTag("packageName", "com.example.rider")
        options.setTag("versionCode", "19445")
        options.isAttachScreenshot = false
        options.release = "4.31.2"
        // Timber logs at ERROR and above become Sentry events, and logs at INFO and above become
        // breadcrumbs.
        options.addIntegration(
            SentryTimberIntegration(
                minEventLevel = SentryLevel.ERROR,
                minBreadcrumbLevel = SentryLevel.INFO,
            ),
        )

        // Performance
        options.sampleRate = 1.0
        // Every error event is kept, but only 5 in 1000 transactions are traced, and half of those
        // traced transactions are also profiled.
        options.tracesSampleRate = 0.005
        options.profilesSampleRate = 0.5
        options.isEnableAppStartProfiling = true

        // The API base URL from settings is the only propagation target, so trace headers go only
        // on requests whose URL matches it.
        val appId = settingsManager.getApiBaseUrl()
        options.setTracePropagationTargets(listOf(appId))

        options.isEnablePerformanceV2 = true

        // Frames from the app's own package are marked as in-app.
        options.addInAppInclude(context.packageName)

        options.setBeforeSend(::filterEvent)
    }

    private fun filterEvent(
        event: SentryEvent,
        @Suppress("UNUSED_PARAMETER") hint: Hint,
    ): SentryEvent {
        removeDiagnosticExceptions(event)
        return event
    }

    private fun removeDiagnosticExceptions(event: SentryEvent) {
        // A null exception list stays null. An entry with a null type is kept, because the check
        // compares against true. The event itself is always returned, even when every entry is
        // filtered out.
        val exceptions = event.exceptions?.filter { exception ->
            exception.type?.contains("DiagnosticCoroutineContextException") != true
        }
        event.exceptions = exceptions
    }
}
