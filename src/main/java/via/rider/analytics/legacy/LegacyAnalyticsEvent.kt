package via.rider.analytics.legacy

import via.analytics.events.AnalyticsEvent
import via.analytics.events.EventType

/**
 * LegacyAnalyticsEvent is a custom implementation of the [AnalyticsEvent] class.
 *
 * @param eventName The name of the analytics event.
 * @param type The type of the event.
 * @param attributes A map of additional attributes to be sent with the event.
 */
class LegacyAnalyticsEvent(
    private val eventName: String,
    private val eventType: EventType = EventType.Other,
    private val attributes: Map<String, String> = emptyMap()
) : AnalyticsEvent() {

    /**
     * The name is whatever string the caller passed.
     */
    override fun getName(): String = eventName

    override fun getType(): EventType = eventType

    /**
     * Attributes are added once, at construction. The type is Other when the caller gives none.
     */
    init {
        addParameters(attributes)
    }
}
