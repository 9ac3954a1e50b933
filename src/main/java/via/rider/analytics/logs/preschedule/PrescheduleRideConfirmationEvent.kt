/*
 * Builds the analytics event logged when a prescheduled ride confirmation is shown, gated on the
 * ANALYTICS consent type and sent to Mixpanel and Braze. The constructor copies fields of the
 * PrescheduledRecurringRideResponse into an anonymous HashMap, then merges that map into
 * parameters in one putAll call.
 */
package via.rider.analytics.logs.preschedule

import androidx.compose.runtime.internal.StabilityInferred
import via.analytics.events.EventType
import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.frontend.response.PrescheduledRecurringRideResponse
import via.sdk.consentmanager.ConsentType

@StabilityInferred(parameters = 0)
class PrescheduleRideConfirmationEvent(
    origin: PrescheduleRideConfirmationOrigin,
    response: PrescheduledRecurringRideResponse
) : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.ANALYTICS),
    targetProviders = setOf(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze)
) {

    /**
     * Reports EventType.Other rather than the type inherited from BaseAnalyticsEvent.
     */
    override fun getType(): EventType = EventType.Other

    override fun getName(): String = "prescheduled_ride_confirmation_impression"

    init {
        // Each optional response field is added only when it and every value on its path are
        // non-null, so a missing field leaves its key out rather than storing null.
        parameters.putAll(
            object : HashMap<String, String>() {
                init {
                    put("origin", origin.value)
                    // Each timestamp goes through toLong() before toString(), so the stored text
                    // is a whole number with no fractional part.
                    response.pickupStartTimestamp?.run {
                        put("pickup_start_time", this.toLong().toString())
                    }
                    response.pickupEndTimestamp?.run {
                        put("pickup_end_time", this.toLong().toString())
                    }
                    response.dropoffStartTimestamp?.run {
                        put("dropoff_start_time", this.toLong().toString())
                    }
                    response.dropoffEndTimestamp?.run {
                        put("dropoff_end_time", this.toLong().toString())
                    }
                    response.prescheduledRecurringSeries?.id?.let {
                        put("preschedule_request_id", it.toLong().toString())
                    }
                    response.title?.let {
                        put("confirmation_title", it)
                    }
                    // Logs the name of confirmationType, not the object itself.
                    response.confirmationType?.name?.let {
                        put("confirmation_type", it)
                    }

                    response.prescheduledRecurringSeries?.status?.let {
                        put("confirmation_status", it)
                    }

                    // This key is always present: "Yes" only when bookReturnButtonText is non-null
                    // and non-empty, so both null and "" give "No".
                    put(
                        "allow_rider_app_book_return",
                        if (!response.bookReturnButtonText.isNullOrEmpty()) "Yes" else "No"
                    )

                    // Reads the same series id as preschedule_request_id, so both keys carry equal
                    // values whenever the id exists.
                    response.prescheduledRecurringSeries?.id?.let {
                        put(
                            "prescheduled_recurring_series_id",
                            it.toLong().toString()
                        )
                    }
                }
            }
        )
    }
}
