package via.rider.analytics.logs.app

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

/**
 * Thin wrapper that delegates [name] to the provided [eventName] string.
 *
 * @param eventName Name reported by this event.
 * @param clientTs  Optional client timestamp, sent as `client_ts`.
 */
class NamedAnalyticsEvent(
    eventName: String,
    clientTs: Long? = null
) : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.ANALYTICS)
) {
    private val eventName: String = eventName

    override fun getName(): String = eventName

    init {
        // client_ts is added only when clientTs is non-null; otherwise the key is absent.
        clientTs?.let { parameters["client_ts"] = it.toString() }
    }
}
