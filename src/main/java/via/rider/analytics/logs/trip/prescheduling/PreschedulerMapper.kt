/*
 * Translates booking UI state into the strings and pop-up actions that prescheduler events report.
 * Public extensions delegate to private when-expressions; none has an else branch, so a new button
 * state or timing intent must be given a branch here.
 */
package via.rider.analytics.logs.trip.prescheduling

import via.rider.components.components.select_location_date_cta.ScheduleButtonState
import via.rider.features.booking_flow.repository.BookingTimingIntent

internal fun ScheduleButtonState.toButtonStateValue(): String = buttonStateValue(this)

internal fun BookingTimingIntent.toTimingIntentValue(): String = timingIntentValue(this)

internal fun BookingTimingIntent.toPopUpAction(): PreschedulerPopUpAction = timingIntentToPopUpAction(this)

/**
 * ImprovedFlow and ScheduledTime both report "depart_later", so analytics cannot tell them apart;
 * Unscheduled reports "when".
 */
private fun buttonStateValue(state: ScheduleButtonState): String =
    when (state) {
        is ScheduleButtonState.DepartNow -> "depart_now"
        is ScheduleButtonState.Unscheduled -> "when"
        is ScheduleButtonState.ImprovedFlow,
        is ScheduleButtonState.ScheduledTime -> "depart_later"
    }

private fun timingIntentValue(intent: BookingTimingIntent): String =
    when (intent) {
        BookingTimingIntent.DepartLaterUnscheduled -> "depart_later"
        BookingTimingIntent.DepartNow -> "depart_now"
    }

private fun timingIntentToPopUpAction(intent: BookingTimingIntent): PreschedulerPopUpAction =
    when (intent) {
        BookingTimingIntent.DepartLaterUnscheduled -> PreschedulerPopUpAction.DepartLater
        BookingTimingIntent.DepartNow -> PreschedulerPopUpAction.DepartNow
    }
