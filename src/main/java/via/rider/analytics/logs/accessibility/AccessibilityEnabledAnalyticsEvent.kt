package via.rider.analytics.logs.accessibility

import via.analytics.tracker.event.BaseAnalyticsEvent

/**
 * No consent type is required. Both parameters are fixed for every instance.
 */
class AccessibilityEnabledAnalyticsEvent : BaseAnalyticsEvent(consentTypeRequired = null) {
    override val name: String
        get() = "accessibility_enabled"

    init {
        parameters["type"] = "voiceover"
        parameters["source"] = "app_launch"
    }
}
