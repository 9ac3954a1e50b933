/*
 * Forwards analytics events, user attributes and login or logout identity to an AppsFlyerLib
 * instance. Event parameters and user attributes go through the injected
 * EventAttributeSanitizingUseCase before they reach the SDK. Every method wraps its SDK call in a
 * try/catch on Throwable and reports the failure through the logger instead of throwing, so a
 * failing SDK call never reaches the caller.
 */
package via.analytics.tracker.appsflyer.provider

import android.content.Context
import com.appsflyer.AppsFlyerLib
import via.analytics.events.AnalyticsEvent
import via.analytics.tracker.base.AnalyticsLogger
import via.analytics.tracker.base.AnalyticsProvider
import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.AnalyticsIdentityParams
import via.analytics.tracker.usecases.EventAttributeSanitizingUseCase

internal class AppsflyerAnalyticsProvider(
    private val context: Context,
    private val lib: AppsFlyerLib,
    private val logger: AnalyticsLogger,
    private val attributeSanitizer: EventAttributeSanitizingUseCase,
) : AnalyticsProvider {
    override val providerType = AnalyticsProviderType.Appsflyer

    override fun trackEvent(event: AnalyticsEvent) {
        try {
            // Only the parameters are sanitized; the event name is passed through unchanged.
            lib.logEvent(context, event.name, attributeSanitizer(event.parameters))
        } catch (error: Throwable) {
            logger.error("Failed to track Appsflyer event: ${event.name}", error)
        }
    }

    override fun setUserAttributes(userAttributes: Map<String, Any>) {
        try {
            // An empty map skips both sanitizing and the setAdditionalData call.
            if (userAttributes.isNotEmpty()) {
                // Copies the sanitized entries into a new HashMap before handing them to the SDK.
                val userData = attributeSanitizer(userAttributes).toMap(HashMap())
                lib.setAdditionalData(userData)
            }
        } catch (error: Throwable) {
            logger.error("Failed to apply Appsflyer user attributes", error)
        }
    }

    override fun login(loginParams: AnalyticsIdentityParams) {
        try {
            val userId = loginParams.userIdentifier

            // An empty identifier leaves the current customer user id as it is, yet the success
            // line below is still logged.
            if (userId.isNotEmpty()) {
                lib.setCustomerUserId(userId)
            }
        } catch (error: Throwable) {
            logger.error("Failed to login Appsflyer user", error)
            // Returning here means the info line is logged only when no exception was thrown.
            return
        }
        logger.info("Logged in Appsflyer user")
    }

    override fun logout() {
        try {
            lib.setCustomerUserId("")
        } catch (error: Throwable) {
            logger.error("Failed to logout Appsflyer user", error)
        }
    }
}
