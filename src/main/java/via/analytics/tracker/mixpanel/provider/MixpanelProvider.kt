/*
 * Sends analytics events, user attributes and login or logout changes to a MixpanelAPI instance.
 * Event and user-attribute maps first pass through the sanitizing use case and are then wrapped in
 * a JSONObject. Construction syncs the configured identity, so a new instance may call identify
 * straight away. Each operation runs inside runCatching, and failures are logged rather than
 * rethrown.
 */
package via.analytics.tracker.mixpanel.provider

import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject
import via.analytics.events.AnalyticsEvent
import via.analytics.tracker.base.AnalyticsLogger
import via.analytics.tracker.base.AnalyticsProvider
import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.AnalyticsIdentityParams
import via.analytics.tracker.usecases.EventAttributeSanitizingUseCase

internal class MixpanelProvider(
    private val initialParams: MixpanelInitialParams,
    private val mixpanelApi: MixpanelAPI,
    private val logger: AnalyticsLogger,
    private val eventAttributeSanitizingUseCase: EventAttributeSanitizingUseCase
) : AnalyticsProvider {
    override val providerType: AnalyticsProviderType = AnalyticsProviderType.Mixpanel

    init {
        syncIdentity()
    }

    private fun syncIdentity() {
        // Calls login only when the configured user differs from Mixpanel's current distinct id,
        // so starting again with the same user skips identify. A null identityParams skips syncing
        // altogether.
        initialParams.identityParams?.let { identityParams ->
            if (identityParams.userIdentifier != mixpanelApi.distinctId) {
                login(identityParams)
            }
        }
    }

    override fun trackEvent(event: AnalyticsEvent) {
        // A failure in the sanitizer or in building the JSONObject is caught here too, so one bad
        // parameter map drops only that event.
        runCatching {
            mixpanelApi.track(
                event.name,
                JSONObject(
                    eventAttributeSanitizingUseCase(event.parameters),
                ),
            )
        }.onFailure { throwable ->
            logger.error(
                message = "Failed to track Mixpanel event: ${event.name}",
                throwable = throwable,
            )
        }
    }

    override fun setUserAttributes(userAttributes: Map<String, Any>) {
        runCatching {
            // An empty map skips the people call entirely.
            if (userAttributes.isNotEmpty()) {
                mixpanelApi.people.set(
                    JSONObject(eventAttributeSanitizingUseCase(userAttributes)),
                )
            }
        }.onFailure { throwable ->
            logger.error(
                message = "Failed to apply Mixpanel user attributes",
                throwable = throwable,
            )
        }
    }

    override fun login(loginParams: AnalyticsIdentityParams) {
        runCatching {
            // An empty identifier skips identify, but onSuccess still logs the user as logged in.
            val identity = loginParams.userIdentifier.takeIf { it.isNotEmpty() }
            if (identity != null) mixpanelApi.identify(identity)
        }.onSuccess {
            logger.info("Logged in Mixpanel user")
        }.onFailure { throwable ->
            logger.error(
                message = "Failed to login Mixpanel user",
                throwable = throwable,
            )
        }
    }

    override fun logout() {
        runCatching {
            // reset clears the identity Mixpanel has stored for the device.
            mixpanelApi.reset()
        }.onFailure { throwable ->
            logger.error(
                message = "Failed to logout Mixpanel user",
                throwable = throwable,
            )
        }
    }
}
