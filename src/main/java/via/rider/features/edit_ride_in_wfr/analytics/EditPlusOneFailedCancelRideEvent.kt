/*
 * Builds the analytics event for a rider who cancels the ride after a failed edit of passengers or
 * extra items, tagged with the operational consent type. The init block fills the inherited
 * parameters map once, so every value is fixed when the object is created.
 */
package via.rider.features.edit_ride_in_wfr.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.passengers_and_luggage.analytics.PassengersAndLuggageAnalyticsData
import via.sdk.consentmanager.ConsentType

internal class EditPlusOneFailedCancelRideEvent(
    private val riderId: String?,
    private val rideId: Long?,
    private val flowId: String,
    private val analyticsInfo: PassengersAndLuggageAnalyticsData,
) : BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL)) {
    init {
        parameters.let {
            // Epoch milliseconds are read at construction, not when the event is sent.
            it["client_ts"] = System.currentTimeMillis().toString()
            it["event_version"] = "1"
            it["flow_id"] = flowId
            it["rider_id"] = riderId
            // A null rideId is stored as the text "null", because Kotlin's toString on a nullable
            // value does not throw.
            it["ride_id"] = rideId.toString()

            it["orig_riders"] = analyticsInfo.origRiders
            it["new_riders"] = analyticsInfo.newRiders
            it["orig_extra_items"] = analyticsInfo.origExtraItems
            it["new_extra_items"] = analyticsInfo.newExtraItems
            it["orig_plus_one_types"] = analyticsInfo.origPlusOneTypes
            it["new_plus_one_types"] = analyticsInfo.newPlusOneTypes
        }
    }

    override fun getName(): String =
        "edit_plusone_failed_cancel_ride"
}
