/*
 * Subscribes to Braze push events and replays a custom event described in a push's extras back to
 * Braze.
 */
package via.analytics.tracker.braze.provider

import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import org.json.JSONObject
import via.analytics.tracker.base.AnalyticsLogger

class BrazePushEventHandler(private val logger: AnalyticsLogger) {
    fun registerPushEvents(braze: Braze) {
        logger.info("register braze push notification events")
        braze.subscribeToPushNotificationEvents { event ->
            logger.info("received braze push event")
            // Only pushes whose extras give a "braze_event" string are replayed. That string must
            // be JSON with a "name" string and a "properties" object, and a parse error is logged
            // rather than thrown out of the subscriber.
            val exception = runCatching {
                event.notificationPayload.brazeExtras
                    .getString("braze_event")?.let { body ->
                        val brzEventJson = JSONObject(body)
                        val eventName = brzEventJson.getString("name")
                        val props = brzEventJson.getJSONObject("properties")
                        braze.logCustomEvent(eventName, BrazeProperties(props))
                        logger.info("Notify braze push received: $eventName")
                    }
            }.exceptionOrNull()
            if (exception != null) {
                logger.error(
                    "Failed to notify braze on push received",
                    exception
                )
            }
        }
    }

    companion object
}
