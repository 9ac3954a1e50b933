/*
 * Builds an operational-consent event for a prescheduled ride, combining the shared context
 * parameters with the chosen start time, time window, recurrence and booking options.
 */
package via.rider.analytics.logs.trip.prescheduling

import java.util.Date
import via.rider.frontend.entity.ride.recurring.RecurringType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

/**
 * Prescheduled ride initiated.
 * Event name: "set_prescheduled_ride"
 */
class PrescheduledRideEvent(
    startDate: Date?,
    timeWindowInMinutes: Long,
    timeslotMethod: String?,
    recurringType: RecurringType?,
    isContainsTodayNowBookingType: Boolean,
    context: PreschedulerAnalyticsContext
) : BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL)) {
    override fun getName(): String = "set_prescheduled_ride"

    init {
        // Converts to epoch seconds, e.g. 1_700_000_000_999 ms gives 1_700_000_000; a null date
        // gives 0, which the next line reports as ASAP.
        val time = if (startDate != null) startDate.time / 1000L else 0L
        val isAsap = if (time > 0L) "No" else "Yes"
        val prebookOptions = if (isContainsTodayNowBookingType) "combined" else "prebook"
        // Origin is left out here because it is set below with a "book_ride" default; ride id and
        // ride type are included.
        applyContextParameters(context, includeRideDetails = true)
        timeslotMethod?.let { parameters["prebook_type"] = it }
        parameters["origin"] = context.origin ?: "book_ride"
        parameters["selected_time"] = time.toString()
        recurringType?.value?.let { parameters["repeat_method"] = it }
        if (startDate != null) {
            parameters["selected_pickup_time_window"] = timeWindowInMinutes.toString()
        }
        parameters["prebook_options"] = prebookOptions
        parameters["is_asap"] = isAsap
    }
}
