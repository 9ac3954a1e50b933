/*
 * Builds an analytics-consent navigation event for a tap on the prescheduler selector, recording
 * the source and a current button state string alongside the shared rider fields. The constructor
 * is private, so every instance comes from the factory, which turns either a ScheduleButtonState
 * or a BookingTimingIntent into that string through the mapper functions. Both inputs share the
 * "depart_now" and "depart_later" values, while "when" only comes from an unscheduled button
 * state.
 */
package via.rider.analytics.logs.trip.prescheduling

import via.analytics.events.EventType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.components.components.select_location_date_cta.ScheduleButtonState
import via.rider.features.booking_flow.repository.BookingTimingIntent
import via.sdk.consentmanager.ConsentType

/** Fired when the prescheduler selector is tapped from either entry point. */
class PreschedulerSelectorEvent private constructor(
    source: PreschedulerSelectorSource,
    currentButtonState: String?,
    context: PreschedulerAnalyticsContext
) : BaseAnalyticsEvent(setOf(ConsentType.ANALYTICS)) {
    override fun getName(): String = "prescheduler_selector_click"
    override fun getType(): EventType = EventType.Navigation

    init {
        applyContextParameters(context)
        parameters["source"] = source.value
        // Stored even when null, though every factory passes a mapped non-null string.
        parameters["current_button_state"] = currentButtonState
    }

    /**
     * The two create overloads differ only in their second parameter type, which picks whether the
     * button-state or the timing-intent mapping is used.
     */
    companion object Factory {
        fun createFromButtonState(
            source: PreschedulerSelectorSource,
            schedulerButtonState: ScheduleButtonState,
            context: PreschedulerAnalyticsContext
        ): PreschedulerSelectorEvent =
            PreschedulerSelectorEvent(
                source = source,
                currentButtonState = schedulerButtonState.toButtonStateValue(),
                context = context
            )

        /** Builds the event from the button state the rider saw when tapping. */
        fun create(
            source: PreschedulerSelectorSource,
            selection: ScheduleButtonState,
            context: PreschedulerAnalyticsContext
        ): PreschedulerSelectorEvent = createFromButtonState(source, selection, context)

        /** Builds the event from the timing intent the booking session holds. */
        fun create(
            source: PreschedulerSelectorSource,
            intent: BookingTimingIntent,
            context: PreschedulerAnalyticsContext
        ): PreschedulerSelectorEvent = createFromTimingIntent(source, intent, context)

        fun createFromTimingIntent(
            source: PreschedulerSelectorSource,
            timingIntent: BookingTimingIntent,
            context: PreschedulerAnalyticsContext
        ): PreschedulerSelectorEvent =
            PreschedulerSelectorEvent(
                source = source,
                currentButtonState = timingIntent.toTimingIntentValue(),
                context = context
            )
    }
}
