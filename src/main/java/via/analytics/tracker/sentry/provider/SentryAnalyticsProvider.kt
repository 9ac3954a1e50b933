/*
 * Sends analytics to Sentry: each event becomes a counter increment named after the event, user
 * attributes become scope tags, and login and logout set or clear the Sentry user. Each public
 * call wraps its Sentry work in runCatching and logs failures instead of throwing. Event
 * parameters and user attributes pass through the sanitizing use case before reaching Sentry.
 */
package via.analytics.tracker.sentry.provider

import android.content.Context

import io.sentry.IScope
import io.sentry.Sentry
import io.sentry.protocol.User

import via.analytics.events.AnalyticsEvent
import via.analytics.tracker.base.AnalyticsLogger
import via.analytics.tracker.base.AnalyticsProvider
import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.AnalyticsIdentityParams
import via.analytics.tracker.usecases.EventAttributeSanitizingUseCase

class SentryAnalyticsProvider(
    private val context: Context,
    private val logger: AnalyticsLogger,
    private val eventAttributeSanitizingUseCase: EventAttributeSanitizingUseCase
) : AnalyticsProvider {
    override val providerType: AnalyticsProviderType = AnalyticsProviderType.Sentry

    /**
     * Parameters are sanitized first, then every value is turned into a string for the tag map;
     * the counter rises by exactly 1.0 per call, and null is passed as the third argument.
     */
    override fun trackEvent(event: AnalyticsEvent) {
        runCatching {
            val sanitizedParams = eventAttributeSanitizingUseCase(event.parameters)

            Sentry.metrics().increment(
                event.name,
                1.0,
                null,
                sanitizedParams.mapValues { (_, value) -> value.toString() }
            )
        }.onFailure { exception ->
            logger.error("Failed to track Sentry event: ${exception.message}", exception)
        }
    }

    override fun setUserAttributes(userAttributes: Map<String, Any>) {
        runCatching {
            Sentry.configureScope { scope ->
                applyUserAttributes(userAttributes, scope)
            }
        }.onFailure { exception ->
            logger.error("Failed to apply Sentry user attributes", exception)
        }
    }

    /**
     * A blank userIdentifier leaves id unset, so Sentry still receives a User, only without an id,
     * and the success message is still logged.
     */
    override fun login(loginParams: AnalyticsIdentityParams) {
        runCatching {
            val user = User().apply {
                loginParams.userIdentifier.takeIf { it.isNotEmpty() }?.let {
                    id = it
                }
            }
            Sentry.setUser(user)
        }.onSuccess {
            logger.info("Logged in Sentry user")
        }.onFailure { exception ->
            logger.error("Failed to login Sentry user", exception)
        }
    }

    /**
     * Passing null clears the current Sentry user.
     */
    override fun logout() {
        runCatching {
            Sentry.setUser(null)
        }.onFailure { exception ->
            logger.error("Failed to logout Sentry user", exception)
        }
    }

    /**
     * Each sanitized attribute becomes one tag holding its stringified value; for example, a
     * hashed email tag holds the hex digest and not the address.
     */
    private fun applyUserAttributes(userAttributes: Map<String, Any>, scope: IScope) {
        val sanitizedAttributes = eventAttributeSanitizingUseCase(userAttributes)
        sanitizedAttributes.map { (key, value) ->
            scope.setTag(key, value.toString())
        }
    }
}
