/*
 * Builds the schedule_ride_click analytics event for Mixpanel, Appsflyer and Braze under
 * operational consent. The source screen is always recorded. The prebooking flag, timing intent
 * and entry source are each added only when passed non-null, so callers may pass only a source.
 */
package via.rider.analytics.logs.trip

import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.booking_flow.repository.BookingSearchEntrySource
import via.rider.features.booking_flow.repository.BookingTimingIntent
import via.rider.model.ScreenAnalytics
import via.sdk.consentmanager.ConsentType

class ScheduleRideClickEvent(
    source: ScreenAnalytics,
    improvedPrebookingFlowEnabled: Boolean? = null,
    timingIntent: BookingTimingIntent? = null,
    entrySource: BookingSearchEntrySource? = null
) : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.OPERATIONAL),
    targetProviders = setOf(
        AnalyticsProviderType.Mixpanel,
        AnalyticsProviderType.Appsflyer,
        AnalyticsProviderType.Braze
    )
) {
    override fun getName(): String {
        return "schedule_ride_click"
    }

    init {
        parameters["source"] = source.analyticsName
        improvedPrebookingFlowEnabled?.let {
            // The flag is sent as lowercase "true" or "false".
            parameters["improved_prebooking_flow"] = it.toString()
        }
        timingIntent?.let {
            parameters["timing_intent"] = it.analyticsValue
        }
        entrySource?.let {
            parameters["booking_entry_source"] = it.analyticsValue
        }
    }
}
