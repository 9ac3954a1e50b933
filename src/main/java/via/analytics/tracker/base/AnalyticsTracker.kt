/*
 * Attaches identifiers and shared attributes to outgoing events. Device info is loaded into the
 * global attributes once at construction, session attributes can be added or cleared between
 * events, and enrichEvent copies both onto an event with a fresh event id and the current session
 * id.
 */
package via.analytics.tracker.base

import android.content.Context
import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import via.analytics.events.AnalyticsEvent
import via.analytics.tracker.session.SessionManager
import via.analytics.tracker.usecases.DeviceInfoProvider

class AnalyticsTracker(
    private val context: Context,
    private val scope: CoroutineScope,
) {
    private val sessionManager = SessionManager(scope = scope)
    private val globalAttributes: HashMap<String, Any> = HashMap()
    private val sessionAttributes = HashMap<String, Any>()

    init {
        loadInitialAttributes()
    }

    private fun loadInitialAttributes() {
        val deviceInfoProvider = DeviceInfoProvider(context)
        val deviceInfo = deviceInfoProvider.getDeviceInfo()
        addGlobalAttributes(deviceInfo)
    }

    fun addGlobalAttributes(attributes: Map<String, Any>) {
        globalAttributes.putAll(attributes)
    }

    fun addSessionAttributes(attributes: Map<String, Any>) {
        sessionAttributes.putAll(attributes)
    }

    fun clearSessionAttributes() {
        sessionAttributes.clear()
    }

    /**
     * Session attributes are copied before global ones, and putIfAbsent never overwrites. Keys
     * already on the event win first, then session values: session plan=pro and global plan=free
     * give plan=pro. Values are stored in their toString form.
     */
    fun enrichEvent(event: AnalyticsEvent) {
        event.addParameter("EVENT_ID", generateEventId())
        event.addParameter("SESSION_ID", sessionId)
        sessionAttributes.forEach { (key, value) ->
            event.parameters.putIfAbsent(key, value.toString())
        }
        globalAttributes.forEach { (key, value) ->
            event.parameters.putIfAbsent(key, value.toString())
        }
    }

    fun generateEventId(): String {
        return UUID.randomUUID().toString()
    }

    val sessionId: String get() = sessionManager.getSessionId()
}
