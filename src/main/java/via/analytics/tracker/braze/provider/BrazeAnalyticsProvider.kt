/*
 * Forwards events, user attributes and identity changes to the Braze SDK. Every operation runs
 * inside runCatching and reports failures to the logger instead of throwing, so a Braze error does
 * not reach the caller. Event parameters and user attributes pass through the sanitizer before
 * Braze sees them.
 */
package via.analytics.tracker.braze.provider

import android.content.Context
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import via.analytics.events.AnalyticsEvent
import via.analytics.tracker.base.AnalyticsLogger
import via.analytics.tracker.base.AnalyticsProvider
import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.AnalyticsIdentityParams
import via.analytics.tracker.usecases.EventAttributeSanitizingUseCase

class BrazeAnalyticsProvider(
    private val context: Context,
    val braze: Braze,
    private val logger: AnalyticsLogger,
    private val sanitizer: EventAttributeSanitizingUseCase,
) : AnalyticsProvider {

    override val providerType: AnalyticsProviderType = AnalyticsProviderType.Braze

    override fun trackEvent(event: AnalyticsEvent) {
        runCatching {
            val properties = BrazeProperties(sanitizer(event.parameters))
            braze.logCustomEvent(event.name, properties)
        }.onFailure {
            logger.error("Failed to track Braze event: ${event.name}", it)
        }
    }

    override fun setUserAttributes(userAttributes: Map<String, Any>) {
        runCatching {
            // The local braze here is the current Braze user. When there is none, no attributes
            // are applied and nothing is logged.
            val braze = braze.currentUser ?: return@runCatching

            // Only String, Int, Long, Float, Double and Boolean values reach Braze. Any other type
            // is skipped with an error log, while the remaining keys are still applied.
            sanitizer(userAttributes).forEach { (key, value) ->
                when (value) {
                    is String -> braze.setCustomUserAttribute(key, value)
                    is Int -> braze.setCustomUserAttribute(key, value)
                    is Long -> braze.setCustomUserAttribute(key, value)
                    is Float -> braze.setCustomUserAttribute(key, value)
                    is Double -> braze.setCustomUserAttribute(key, value)
                    is Boolean -> braze.setCustomUserAttribute(key, value)
                    else -> logger.error("Skipping unsupported Braze attribute type for key: $key")
                }
            }
        }.onFailure {
            logger.error("Failed to apply Braze user attributes", it)
        }
    }

    override fun login(loginParams: AnalyticsIdentityParams) {
        runCatching {
            if (loginParams.userIdentifier.isNotEmpty()) {
                braze.changeUser(loginParams.userIdentifier)
            }

            // The email is set after changeUser, so it goes to the newly selected user; an empty
            // or null email is skipped. Success is logged even when neither step ran.
            loginParams.email?.takeIf { it.isNotEmpty() }?.let { email ->
                braze.currentUser?.setEmail(email)
            }
        }.onSuccess {
            logger.info("Logged in Braze user")
        }.onFailure {
            logger.error("Failed to login Braze user", it)
        }
    }

    override fun logout() {
        runCatching {
            Braze.wipeData(context.applicationContext)
        }.onFailure {
            logger.error("Failed to logout Braze user", it)
        }
    }
}
