/*
 * Builds the "prescheduler_modified" event, typed as Other, from the prebook type, origin and
 * whether the booking includes a now option; it passes null to the base class instead of a consent
 * set.
 */
package via.rider.analytics.logs.trip.prescheduling

import via.analytics.events.EventType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.infra.utils.AccessibilityUtils

class PreschedulerModifiedEvent(
    prebookType: String?,
    origin: String?,
    isBookingContainNow: Boolean
) : BaseAnalyticsEvent(null) {
    override fun getName(): String = "prescheduler_modified"
    init {
        val prebookOptions = if (isBookingContainNow) "combined" else "prebook"
        // Read when the event is constructed.
        val voiceOverEnabled = if (AccessibilityUtils.isVoiceOverEnabled()) "Yes" else "No"
        parameters["prebook_type"] = prebookType
        parameters["origin"] = origin
        parameters["prebook_options"] = prebookOptions
        parameters["voice_over_enabled"] = voiceOverEnabled
    }
    override fun getType(): EventType = EventType.Other
}
