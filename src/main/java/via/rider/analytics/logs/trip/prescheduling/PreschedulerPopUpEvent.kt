/*
 * Builds an analytics-consent navigation event for a prescheduler pop-up action, carrying the
 * action string plus only the shared rider fields, without origin or ride details.
 */
package via.rider.analytics.logs.trip.prescheduling

import via.analytics.events.EventType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.booking_flow.repository.BookingTimingIntent
import via.sdk.consentmanager.ConsentType

/** Fired on an action taken in the prescheduler pop-up. */
class PreschedulerPopUpEvent(
    action: PreschedulerPopUpAction,
    context: PreschedulerAnalyticsContext
) : BaseAnalyticsEvent(setOf(ConsentType.ANALYTICS)) {
    override fun getName(): String = "prescheduler_pop_up_event"
    override fun getType(): EventType = EventType.Navigation

    init {
        applyContextParameters(context)
        parameters["action"] = action.value
    }

    /**
     * Back has no timing intent, so it can only be sent through the constructor.
     */
    companion object Factory {
        fun create(timingIntent: BookingTimingIntent, context: PreschedulerAnalyticsContext): PreschedulerPopUpEvent =
            PreschedulerPopUpEvent(timingIntent.toPopUpAction(), context)
    }
}
