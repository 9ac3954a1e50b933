/*
 * Event named accessibility_enabled, built with null consent types, whose parameters are always
 * type voiceover and source app_launch.
 */
package via.rider.analytics.logs.accessibility

import via.analytics.tracker.event.BaseAnalyticsEvent

class AccessibilityEnabledAnalyticsEvent : BaseAnalyticsEvent(consentTypes = null) {
    override fun getName(): String = "accessibility_enabled"

    init {
        parameters["type"] = "voiceover"
        parameters["source"] = "app_launch"
    }
}
